package com.dalredex.gatekeeper.staff;

import com.dalredex.gatekeeper.Flow;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.childSecurity.AddKidDialog;
import com.dalredex.gatekeeper.childSecurity.ChildSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Child security: a child leaving the gate with the parent's approval. */
@RunWith(RobolectricTestRunner.class)
public class ChildSecurityTest {
    /**
     * Returns the first child row whose child_name equals the name exactly, or null; several tests
     * rely on null after a rename or delete.
     */
    static Map<String, Object> stored(String name) {
        for (Map<String, Object> c : StandInServer.start().rows("children")) {
            if (name.equals(c.get("child_name"))) return c;
        }
        return null;
    }

    /**
     * Appends up to six digits of System.nanoTime, e.g. "Aarav 123456", so each run adds a name of
     * its own.
     */
    static String unique(String first) {
        return first + " " + System.nanoTime() % 1000000;
    }

    static AddKidDialog form(ChildSecurityActivity a) {
        // Gives null when no "Add Kid" dialog is attached.
        return (AddKidDialog) a.getSupportFragmentManager().findFragmentByTag("Add Kid");
    }

    /** Fills the open child form: name, the flat of resident Anil (A-101), a photo and a place; then taps the button. */
    static void fill(ChildSecurityActivity a, String name, String place) {
        // Uses the default flat A-101 with the picker arguments in pickFlat's order.
        fill(a, name, place, "1", "A", "1", "1", "101", "1");
    }

    /**
     * flat must hold six values in pickFlat's order (block id, block, floor id, unit id, unit,
     * user id); fewer would throw ArrayIndexOutOfBoundsException.
     */
    static void fill(ChildSecurityActivity a, String name, String place, String... flat) {
        AddKidDialog f = form(a);
        f.etChildName.setText2(name);
        // The apartment tap starts the flat picker and the photo tap starts the camera; each Gate
        // call right after answers the start just made.
        f.etApartment.performClick();
        Gate.pickFlat(a, flat[0], flat[1], flat[2], flat[3], flat[4], flat[5]);
        f.childProfile.performClick();
        Gate.takePhoto(a, Gate.photo("kid"));
        // A null place leaves no place chosen, which lets a test check the form's refusal.
        if (place != null) {
            Gate.row(f.recy_place, place).performClick();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        f.btnAdd.performClick();
        Screen.settle();
    }

    /** From the Child tile, adds a child for flat A-101 going to the park; returns the list. */
    static ChildSecurityActivity addChild(DashboardActivity d, String name) {
        ChildSecurityActivity a = Flow.tile(d, "Child", ChildSecurityActivity.class);
        a.addChild.performClick();
        Screen.settle();
        fill(a, name, "Park");
        assertEquals("Child added", ShadowToast.getTextOfLatestToast());
        return a;
    }

    /**
     * Fails with the whole screen text as the message when no row holds the name, so a failure
     * shows what the list held.
     */
    static View button(ChildSecurityActivity a, String name, int id) {
        View row = Gate.row(a.rvChild, name);
        assertNotNull(Screen.text(a), row);
        return row.findViewById(id);
    }

    @Test
    public void aChildLeavesWithTheParentsApprovalAndComesBack() {
        DashboardActivity d = Flow.onDuty();
        String name = unique("Aarav");
        ChildSecurityActivity a = addChild(d, name);
        Map<String, Object> c = stored(name);
        // Right after adding, the stored row carries the expected status, place id and user id,
        // plus a non-blank photo path.
        assertEquals("2", c.get("security_status"));
        assertEquals("11", c.get("allow_for"));
        assertEquals("1", c.get("user_id"));
        assertFalse(String.valueOf(c.get("child_photo")).trim().isEmpty());
        String row = Gate.texts(Gate.row(a.rvChild, name));
        // The new row shows it is waiting for the parent, with flat A-101 and the place, and
        // allow-exit stays hidden until approval.
        assertTrue(row, row.contains("Waiting for parent") && row.contains("A-101"));
        assertEquals("Park", ((TextView) Gate.row(a.rvChild, name).findViewById(R.id.tv_allow_for)).getText().toString());
        assertEquals(View.GONE, button(a, name, R.id.btnAllowExit).getVisibility());

        // A reminder goes through a confirm dialog before its toast.
        button(a, name, R.id.btnRemainder).performClick();
        Gate.confirm();
        assertEquals("Reminder sent", ShadowToast.getTextOfLatestToast());

        // The parent approves on the server; the list is reopened so the row reads the new status.
        StandInServer.start().approve(Map.of("child_security_id", String.valueOf(c.get("child_security_id")), "approve", "1"));
        a = Flow.tile(d, "Child", ChildSecurityActivity.class);
        assertTrue(Gate.texts(Gate.row(a.rvChild, name)).contains("Approved by parent"));
        button(a, name, R.id.btnAllowExit).performClick();
        Gate.confirm();
        // Allowing exit after approval changes the stored status and the row text together.
        assertEquals("3", stored(name).get("security_status"));
        assertTrue(Gate.texts(Gate.row(a.rvChild, name)).contains("Outside"));

        button(a, name, R.id.btnAllowIn).performClick();
        Gate.confirm();
        // Letting the child back in gives the next status, and allow-in then hides so the return
        // can't be recorded twice.
        assertEquals("4", stored(name).get("security_status"));
        row = Gate.texts(Gate.row(a.rvChild, name));
        assertTrue(row, row.contains("Back inside"));
        assertEquals(View.GONE, button(a, name, R.id.btnAllowIn).getVisibility());
    }

    @Test
    public void reAskTheParentOnceTheApprovalExpired() {
        DashboardActivity d = Flow.onDuty();
        String name = unique("Diya");
        addChild(d, name);
        Map<String, Object> c = stored(name);
        // the parent approved until a time that has passed
        StandInServer.start().approve(Map.of("child_security_id", String.valueOf(c.get("child_security_id")), "valid_till", "2020-01-01 10:00:00"));
        ChildSecurityActivity a = Flow.tile(d, "Child", ChildSecurityActivity.class);
        // With the approval's valid_till in the past, allow-exit shows an "Ask again" prompt
        // instead of letting the child out.
        button(a, name, R.id.btnAllowExit).performClick();
        assertTrue(Screen.text(a).contains("Ask again"));
        Gate.confirm();
        assertEquals("Asked the parent again", ShadowToast.getTextOfLatestToast());
        // Confirming asks the parent again: the status goes back to the waiting value and the row
        // shows it.
        assertEquals("2", stored(name).get("security_status"));
        assertTrue(Gate.texts(Gate.row(a.rvChild, name)).contains("Waiting for parent"));
    }

    @Test
    public void editTheEntryWithANewPhotoThenDeleteIt() {
        DashboardActivity d = Flow.onDuty();
        String name = unique("Kiara");
        ChildSecurityActivity a = addChild(d, name);
        Object photo = stored(name).get("child_photo");
        // Edit reopens the same form, so fill can drive it again with a new name, photo and place.
        button(a, name, R.id.tvEdit).performClick();
        Screen.settle();
        String renamed = name + " R";
        fill(a, renamed, "Tuition");
        assertEquals("Child updated", ShadowToast.getTextOfLatestToast());
        Map<String, Object> c = stored(renamed);
        // Changing the place changes allow_for, the new photo replaces the old path, and the old
        // name no longer matches any row, so the edit updated the row instead of adding one.
        assertEquals("13", c.get("allow_for"));
        assertFalse(photo.equals(c.get("child_photo")));
        assertNull(stored(name));

        button(a, renamed, R.id.ivDelete).performClick();
        Gate.confirm();
        assertNull(stored(renamed));
        assertNull(Gate.row(a.rvChild, renamed));
    }

    @Test
    public void findAChildByNameAndByDate() {
        DashboardActivity d = Flow.onDuty();
        String name = unique("Ishaan");
        ChildSecurityActivity a = addChild(d, name);
        // Search ignores case: the name in upper case still finds the one child with that unique
        // name.
        a.etSearch.setText(name.toUpperCase());
        assertEquals(1, a.adapter.getItemCount());
        a.etSearch.setText("nobody by this name");
        assertEquals(View.VISIBLE, a.linLayNoData.getVisibility());
        a.etSearch.setText("");

        Calendar day = Calendar.getInstance();
        // The same Calendar is moved by -back each pass, so the first pass picks today and the
        // second the day before; only today's filter shows the child, and the day before shows the
        // empty view.
        for (int back : new int[]{0, 1}) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            a.imgFilter.performClick();
            Screen.settle();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            day.add(Calendar.DAY_OF_MONTH, -back);
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screen.settle();
            assertEquals(back == 0, a.rvChild.isShown() && Gate.row(a.rvChild, name) != null);
            assertEquals(back == 1, a.linLayNoData.isShown()); // no child that day: "No data"
        }
        // After a date filter, the clear-filter control is shown.
        assertEquals(View.VISIBLE, a.tvClearFilter.getVisibility());
    }

    @Test
    public void theRowFollowsTheStatus() {
        DashboardActivity d = Flow.onDuty();
        String rejected = unique("Myra"), free = unique("Reyansh");
        addChild(d, rejected);
        StandInServer.start().approve(Map.of("child_security_id", String.valueOf(stored(rejected).get("child_security_id")), "approve", "0"));
        ChildSecurityActivity a = Flow.tile(d, "Child", ChildSecurityActivity.class);
        a.addChild.performClick();
        Screen.settle();
        // This flat's resident lets the child go without asking, so the stored status differs from
        // the waiting one and allow-exit shows at once.
        fill(a, free, "School bus", "2", "B", "3", "5", "101", "5"); // Kabir lets his child go without asking
        assertEquals("1", stored(free).get("security_status"));
        assertEquals("5", stored(rejected).get("security_status"));
        String row = Gate.texts(Gate.row(a.rvChild, free));
        assertTrue(row, row.contains("Allowed") && row.contains("B-101"));
        assertEquals(View.VISIBLE, button(a, free, R.id.btnAllowExit).getVisibility());
        // An allowed child can't be deleted, and a rejected child's row hides all four action
        // buttons.
        assertEquals(View.GONE, button(a, free, R.id.ivDelete).getVisibility());
        assertTrue(Gate.texts(Gate.row(a.rvChild, rejected)).contains("Rejected"));
        for (int id : new int[]{R.id.btnAllowExit, R.id.btnAllowIn, R.id.btnRemainder, R.id.ivDelete}) {
            assertEquals(View.GONE, button(a, rejected, id).getVisibility());
        }
    }

    @Test
    public void theFormRefusesAMissingNameOrPlace() {
        ChildSecurityActivity a = Flow.tile(Flow.onDuty(), "Child", ChildSecurityActivity.class);
        a.addChild.performClick();
        Screen.settle();
        String name = unique("Vivaan");
        // With no place chosen, the form refuses with a toast and stores nothing.
        fill(a, name, null);
        assertEquals("Please Select Approve for", ShadowToast.getTextOfLatestToast());
        assertNull(stored(name));
        // A blank name adds no toast and keeps the form open, so the test counts toasts to prove
        // the form refused without a new message.
        int toasts = ShadowToast.shownToastCount();
        fill(a, "  ", "Park");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(form(a).isAdded());
    }
}
