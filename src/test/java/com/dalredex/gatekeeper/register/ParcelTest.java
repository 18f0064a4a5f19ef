/*
 * Takes a parcel from the gate form to the resident. parcelForm fills the add form for flat A-201,
 * and Gate.takePhoto attaches a photo. The submit stores a parcels row and starts ParcelActivity.
 * rowWith polls that list for the row holding a given text, and swipe drags a row sideways, which
 * opens the edit screen. Stored values are read back through Gate.row, and the hand-over code
 * comes from StandInServer.lastOtp for the parcel's id.
 */
package com.dalredex.gatekeeper.register;

import com.dalredex.gatekeeper.Flow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.visitor.AddNewParcelActivity;
import com.dalredex.gatekeeper.visitor.EditParcelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parcels at the gate: logged with a photo, listed by status, handed over with the resident's pass code. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /** Fills the parcel form for flat A-201 (no photo yet). */
    static AddNewParcelActivity parcelForm(DashboardActivity d, String courier) {
        AddNewParcelActivity p = Gate.fab(d, d.dashBoardFragment.relativeParcel, AddNewParcelActivity.class);
        p.et_mobile.setText2("9812340004");
        p.et_name.setText2(courier);
        // Tapping "Swift Courier" in the company list is what later stores delivery_company.
        Screen.tap(p.recy_visit_from, "Swift Courier");
        p.et_number_of_parcel.setText2("2");
        p.et_block.performClick();
        // One unit closes the picker, so Gate.pick returns the flat to the form itself.
        Gate.pick(p, SelectMemberActivity.class, "A", "201");
        return p;
    }

    /** The row of the list that shows this text. */
    static View rowWith(ParcelActivity pa, String text) {
        // A one-element array lets the lambda hand the found row out, since any local the lambda
        // captures must stay effectively final.
        View[] row = new View[1];
        assertTrue(Screen.text(pa), Screen.waitFor(() -> {
            Screen.layout(pa.recy_parcel);
            // Only the laid-out children are scanned, so a row must be bound on screen to be
            // found; the first child holding the text is the one returned.
            for (int i = 0; i < pa.recy_parcel.getChildCount(); i++) {
                if (Screen.find(pa.recy_parcel.getChildAt(i), text) != null) {
                    row[0] = pa.recy_parcel.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 5000));
        return row[0];
    }

    @Test
    public void aParcelIsLoggedThenHandedOverWithItsPassCode() {
        DashboardActivity d = Flow.onDuty();
        AddNewParcelActivity p = parcelForm(d, "Courier Deepak");
        Gate.takePhoto(p, p.findViewById(R.id.iv_camera));
        p.btn_submit.performClick();
        Screen.settle();
        Map<String, Object> stored = Gate.row("parcels", "delivery_boy_name", "Courier Deepak");
        assertNotNull(Screen.text(p), stored);
        // The parcel is stored for A-201's member, user id "4", with the tapped company.
        assertEquals("4", stored.get("user_id"));
        assertEquals("Swift Courier", stored.get("delivery_company"));
        assertTrue(p.isFinishing());

        // Submitting finishes the form and starts the parcel list, whose intent is taken from the
        // form's shadow.
        ParcelActivity pa = Screen.open(ParcelActivity.class, shadowOf(p).getNextStartedActivity());
        assertTrue("the bottom bar shows while no keyboard is up", pa.bottomNavigationView.isShown());
        View row = rowWith(pa, "Courier Deepak");
        assertEquals("Suresh Patil", ((TextView) row.findViewById(R.id.txt_re_by)).getText().toString()); // who received it
        // The status button opens the pass code dialog; a wrong code shows a toast and leaves the
        // dialog open for another try.
        row.findViewById(R.id.txt_status).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.otp_view);
        code.setText("000000");
        dialog.findViewById(R.id.done_btn).performClick();
        Screen.settle();
        assertEquals("Wrong pass code", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // lastOtp gives the code issued for this parcel id; entering it delivers the parcel,
        // closes the dialog and sets parcel_status to "2".
        String id = String.valueOf(stored.get("parcel_collect_master_id"));
        code.setText(StandInServer.lastOtp(id));
        dialog.findViewById(R.id.done_btn).performClick();
        Screen.settle();
        assertEquals("Parcel delivered", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("2", Gate.row("parcels", "parcel_collect_master_id", id).get("parcel_status"));
        // On the delivered tab, the same row no longer shows its status button.
        pa.bottomNavigationView.setSelectedItemId(R.id.action_delivered);
        assertEquals(View.GONE, rowWith(pa, "Courier Deepak").findViewById(R.id.txt_status).getVisibility());
    }

    /** A finger swiping the row across the list. */
    static void swipe(View list, View row) {
        // The touch runs along the row's vertical centre. It goes down at x 40, makes ten moves of
        // 90 each 10 ms apart to reach x 940, then lifts at 120 ms.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 40 + i * 90, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 940, y, 0));
        // Idling the main looper for 2 seconds lets any delayed work posted by the gesture run
        // before the caller looks for a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screen.settle();
    }

    @Test
    public void aReceivedParcelIsEdited() {
        DashboardActivity d = Flow.onDuty();
        AddNewParcelActivity p = parcelForm(d, "Courier Mohan");
        Gate.takePhoto(p, p.findViewById(R.id.iv_camera));
        p.btn_submit.performClick();
        Screen.settle();
        ParcelActivity pa = Screen.open(ParcelActivity.class, shadowOf(p).getNextStartedActivity());
        // The swipe is what starts EditParcelActivity; a null intent here means the gesture did
        // nothing.
        swipe(pa.recy_parcel, rowWith(pa, "Courier Mohan"));
        Intent edit = shadowOf(pa).getNextStartedActivity();
        assertNotNull(edit);
        EditParcelActivity e = Screen.open(EditParcelActivity.class, edit);
        // The edit form opens showing the stored count of 2.
        assertEquals("2", e.et_number_of_parcel.getText());
        e.et_name.setText2("Courier Mohan");
        e.et_number_of_parcel.setText2("3");
        e.et_remark.setText2("Left with the guard");
        e.et_tempreture.setText2("36.7");
        Gate.takePhoto(e, e.findViewById(R.id.iv_camera));
        // After the edit, the row holds the new count, remark and temperature, and parcel_status
        // stays "1" because nothing was handed over.
        e.btn_submit.performClick();
        Screen.settle();
        Map<String, Object> stored = Gate.row("parcels", "delivery_boy_name", "Courier Mohan");
        assertEquals("3", stored.get("no_of_parcel"));
        assertEquals("Left with the guard", stored.get("remark"));
        assertEquals("36.7", stored.get("in_temperature"));
        assertEquals("1", stored.get("parcel_status"));
        assertTrue(e.isFinishing());
    }
}
