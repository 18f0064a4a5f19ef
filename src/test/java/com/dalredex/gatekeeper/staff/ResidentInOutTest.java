package com.dalredex.gatekeeper.staff;

import com.dalredex.gatekeeper.Flow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.ResidentInOutActivity;
import com.dalredex.gatekeeper.residentInOutManagment.InOutResidentActivity;
import com.dalredex.gatekeeper.residentInOutManagment.ResidentManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Resident in and out: the resident tile's register. */
@RunWith(RobolectricTestRunner.class)
public class ResidentInOutTest {
    /**
     * Gives the user's stored in_out_status, "0" for inside and "1" for outside, as the tests
     * below show.
     */
    static String status(String userId) {
        return stored(userId, "in_out_status");
    }

    /**
     * Scans the users table for the row whose user_id equals the id. A missing or null key gives
     * "", and an unknown user gives null, so a later assertEquals fails on null rather than on a
     * blank.
     */
    static String stored(String userId, String key) {
        for (java.util.Map<String, Object> u : StandInServer.start().rows("users")) {
            if (userId.equals(u.get("user_id"))) return java.util.Objects.toString(u.get(key), "");
        }
        return null;
    }

    /** Taps the row's button and "Yes", and waits for the list to reload. */
    static void tap(InOutResidentActivity a, String name) {
        // The assert message is the screen's text, so when no row is found the failure shows what
        // was listed instead.
        View row = Gate.row(a.recycler, name);
        assertNotNull(Screen.text(a), row);
        row.findViewById(R.id.btn_allw).performClick();
        Gate.confirm();
    }

    @Test
    public void markASeededResidentOutAndInAgain() {
        InOutResidentActivity a = Flow.tile(Flow.onDuty(), "Resident in out", InOutResidentActivity.class);
        // Typing "Meena" filters the list, so Anil Sharma no longer matches and has no row.
        a.spsEditText.setText2("Meena");
        Screen.settle();
        assertNull(Gate.row(a.recycler, "Anil Sharma"));
        String row = Gate.texts(Gate.row(a.recycler, "Meena Iyer"));
        if (row.contains("Out side")) {   // the seed has her outside: let her in first
            tap(a, "Meena Iyer");
        }
        // Whichever state the seed holds, the checks below start with her inside and her stored
        // status "0"; user id 4 is the users row behind Meena Iyer.
        assertTrue(Gate.texts(Gate.row(a.recycler, "Meena Iyer")).contains("Inside"));
        assertEquals("0", status("4"));

        // A tap while she is inside marks her out, so the stored status becomes "1".
        tap(a, "Meena Iyer");
        assertEquals("1", status("4"));
        // The outside tab lists her with "Out side" and the inside tab then has no row for her,
        // which shows that the tabs filter by status.
        a.lyt_outside.performClick();
        Screen.settle();
        assertTrue(Gate.texts(Gate.row(a.recycler, "Meena Iyer")).contains("Out side"));
        a.lyt_inside.performClick();
        Screen.settle();
        assertNull(Gate.row(a.recycler, "Meena Iyer"));

        a.lyt_outside.performClick();
        Screen.settle();
        // Back on the outside tab, a second tap brings her in: the status returns to "0" and the
        // latest toast is "Resident marked in".
        tap(a, "Meena Iyer");
        assertEquals("0", status("4"));
        assertEquals("Resident marked in", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Taps the resident's in/out button in the unit list (the unit row opens its members) and "Yes". */
    static void tapInUnit(ResidentManagementActivity a, String unit, String name) {
        View row = Gate.row(a.recyIn, unit);
        assertNotNull(Screen.text(a), row);
        // Clicking the unit row opens its members in a RecyclerView nested inside that row, and
        // the resident is looked up there.
        row.performClick();
        View member = Gate.row((RecyclerView) row.findViewById(R.id.recy_member), name);
        assertNotNull(member);
        member.findViewById(R.id.civ_in).performClick();
        Gate.confirm();
    }

    @Test
    public void markOutAndInFromTheUnitList() {
        Flow.onDuty();
        ResidentManagementActivity a = Screen.open(ResidentManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResidentManagementActivity.class));
        assertTrue("the bottom bar shows while no keyboard is up", a.bottomNavigationInUser.isShown());
        // Two rounds toggle Kabir Singh (user 5) one way and back, so the test passes from either
        // seeded state and leaves him as it found him.
        for (int i = 0; i < 2; i++) {
            String now = status("5");
            // The tab is chosen from the stored status, with "1" giving the outside tab, so that
            // his row is listed before the tap.
            a.bottomNavigationInUser.setSelectedItemId("1".equals(now) ? R.id.action_outside : R.id.action_inside);
            tapInUnit(a, "B-101", "Kabir Singh");
            // From "1" the tap must give "0" and "Resident marked in"; from "0" it must give "1"
            // and "Resident marked out".
            assertEquals("1".equals(now) ? "0" : "1", status("5"));
            assertEquals("1".equals(now) ? "Resident marked in" : "Resident marked out", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void markOutAndInFromTheResidentList() {
        Flow.onDuty();
        ResidentInOutActivity a = Screen.open(ResidentInOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResidentInOutActivity.class));
        assertTrue("the bottom bar shows while no keyboard is up", a.bottomNavigationView.isShown());
        for (int i = 0; i < 2; i++) {
            String now = status("3");
            a.bottomNavigationView.setSelectedItemId("1".equals(now) ? R.id.action_outside : R.id.action_inside);
            View row = Gate.row(a.recy_in, "Rahul");
            assertNotNull(Screen.text(a), row);
            // The row's date text must equal the stored visit_time exactly, or "" when none is
            // stored.
            assertEquals(stored("3", "visit_time"), ((TextView) row.findViewById(R.id.tv_visitor_date)).getText().toString());
            row.findViewById(R.id.civ_in).performClick();
            Gate.confirm();
            assertEquals("1".equals(now) ? "0" : "1", status("3"));
            if ("1".equals(now)) {   // Rahul is the one resident outside, and "k" is in none of his details
                // This runs only after he has been marked in: the inside tab filtered by "k" must
                // show the no-data view, and the filter is cleared so the next round sees the full
                // list.
                a.bottomNavigationView.setSelectedItemId(R.id.action_inside);
                a.spsEditText.setText2("k");
                Screen.settle();
                assertTrue(Screen.text(a), a.tv_no_data.isShown());
                a.spsEditText.setText2("");
            }
        }
    }
}
