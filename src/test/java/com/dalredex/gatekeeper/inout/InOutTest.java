/*
 * Drives the visitor register opened from the dashboard's IN and OUT cards, and holds helpers that
 * HistoryTest and InOutRulesTest reuse. openInOut opens the register, later advances the main
 * looper's clock, row and need find list rows by their text, stored reads the latest matching
 * StandInServer row, and dialog returns the dialog that is showing. The tests cover several paths:
 * an OTP entry after a resend, reminding and deleting a waiting visitor, staff in and out with the
 * dashboard counts and staff history, an expected guest checked through the edit form across a
 * recreate, an expected delivery re-invited from history, and an expected cab checked in the
 * parking list including when offline.
 */
package com.dalredex.gatekeeper.inout;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.InoutNew.in.InNewVisitorFragment;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.adapter.PendingVisitorAdapter;
import com.dalredex.gatekeeper.community.ParkingPetsTest;
import com.dalredex.gatekeeper.fragment.OTPVerifyExVisitorFragment;
import com.dalredex.gatekeeper.history.StaffHistoryFragment;
import com.dalredex.gatekeeper.history.VisitorHistoryFragment;
import com.dalredex.gatekeeper.parking.VehicleParkingActivity;
import com.dalredex.gatekeeper.parking.VisitorVehicleFragment;
import com.dalredex.gatekeeper.safety.AttendanceTest;
import com.dalredex.gatekeeper.visitor.EditCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.EditDeliveryBoyActivity;
import com.dalredex.gatekeeper.visitor.EditGuestVisitorActivity;
import com.dalredex.gatekeeper.visitor.ReInviteDeliveryBoyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.network.ApiClient;
import app.network.GatekeeperApi;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The IN/OUT register from the dashboard's IN and OUT cards: letting in, reminding, deleting, marking out. */
@RunWith(RobolectricTestRunner.class)
public class InOutTest {

    /** Taps the dashboard's IN (or OUT) card and opens the register it starts. */
    static InOutNewActivity openInOut(boolean out) {
        // Starts from a dashboard that Flow has put on duty.
        return openInOut(Flow.onDuty(), out);
    }

    static InOutNewActivity openInOut(DashboardActivity d, boolean out) {
        (out ? d.dashBoardFragment.fbOut : d.dashBoardFragment.fbIn).performClick();
        // The register is opened from the Intent the card started, not launched directly.
        InOutNewActivity io = Screen.open(InOutNewActivity.class, shadowOf(d).getNextStartedActivity());
        // 200 ms of looper time lets the tabs run their delayed loading before the caller reads
        // them.
        later(200);
        return io;
    }

    /** Lets the given time pass on the main looper (delayed posts, countdowns), then the server calls. */
    static void later(long millis) {
        // idleFor runs every posted task whose time falls within the span, so later(61_000)
        // carries a one-minute OTP countdown past its end; settle then lets the resulting server
        // calls finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Screen.settle();
    }

    /** The list row that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // The list is laid out 20000 tall so that even long lists get a holder for every row;
        // unlaid rows have no holder.
        Screen.layout(list, 20000);
        // A list that has no adapter yet counts as empty instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            ArrayList<View> hits = new ArrayList<>();
            item.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            // Matches must be in a row that is shown, so a row kept in the adapter but hidden
            // counts as not listed.
            if (!hits.isEmpty() && item.isShown()) {
                return item;
            }
        }
        return null;
    }

    public static View need(RecyclerView list, String text) {
        View item = row(list, text);
        // Fails the test naming the missing text, and never returns null.
        if (item == null) fail(text + " is not listed");
        return item;
    }

    /** The latest row the stand-in stored with the value, or null. */
    static Map<String, Object> stored(String table, String key, String value) {
        // Scans the whole table and keeps the last match, so a row stored later for the same value
        // wins.
        Map<String, Object> last = null;
        for (Map<String, Object> r : StandInServer.start().rows(table)) {
            // String.valueOf lets numeric fields compare as text; a missing key becomes "null" and
            // never matches an ordinary value.
            if (value.equals(String.valueOf(r.get(key)))) last = r;
        }
        return last;
    }

    /** A dashboard count as shown, "07" for seven. */
    static int count(TextView shown) {
        // parseInt reads "07" as 7; text that is not a number throws NumberFormatException and
        // fails the test.
        return Integer.parseInt(shown.getText().toString());
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog exists and is still showing.
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void anApprovedVisitorComesInWithTheOtpAfterTheOtpIsSentAgain() {
        StandInServer.start().approve(Map.of("visitor_id", "33"));
        InOutNewActivity io = openInOut(false);
        InNewVisitorFragment f = io.inTabFragment.newVisitorFragment;
        need(f.recy_in, "Arjun Mehta").findViewById(R.id.civ_in).performClick();
        Dialog allow = dialog();
        // An approved visitor's dialog shows the OTP section.
        assertEquals(View.VISIBLE, allow.findViewById(R.id.linLayOTP).getVisibility());
        View resend = allow.findViewById(R.id.btn_resend_register);
        TextView countdown = allow.findViewById(R.id.tv_coundown_otp);
        // After 61 s the countdown reads "00:00" and resend appears; tapping resend restarts the
        // countdown and hides the button again.
        later(61_000);
        assertEquals("00:00", countdown.getText().toString());
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        Screen.settle();
        assertNotEquals00(countdown);
        assertEquals(View.GONE, resend.getVisibility());

        ((EditText) allow.findViewById(R.id.otp_view)).setText(StandInServer.lastOtp("9870000033"));
        allow.findViewById(R.id.btnConfirm).performClick();
        Screen.settle();
        assertEquals("Entry allowed", ShadowToast.getTextOfLatestToast());
        // Entry sets inside to "1", stores a visit with ref_id 33 and moves the row from the IN
        // list to the OUT list.
        assertEquals("1", stored("visitors", "visitor_id", "33").get("inside"));
        assertNotNull(stored("visits", "ref_id", "33"));
        assertNull(row(f.recy_in, "Arjun Mehta"));
        assertNotNull(row(io.outTabFragment.recy_out, "Arjun Mehta"));
    }

    @Test
    public void aWaitingVisitorsResidentIsRemindedThenTheVisitorIsDeleted() {
        InOutNewActivity io = openInOut(false);
        InNewVisitorFragment f = io.inTabFragment.newVisitorFragment;
        View item = need(f.recy_in, "Kiran Rao");
        // A visitor still waiting shows the reminder icon, which opens a list of the flat's
        // residents.
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_reminder).getVisibility());
        item.findViewById(R.id.iv_reminder).performClick();
        Screen.settle();
        RecyclerView residents = dialog().findViewById(R.id.member_list);
        need(residents, "Anil").findViewById(R.id.lyt_noti).performClick();
        Screen.settle();
        assertEquals("Reminder sent", ShadowToast.getTextOfLatestToast());
        // The reminder is stored under the visitor's id, 34, as parent_visitor_id, addressed to
        // user "1", the resident who was tapped.
        Map<String, Object> reminder = stored("reminders", "parent_visitor_id", "34");
        assertNotNull(reminder);
        assertEquals("1", reminder.get("user_id"));

        need(f.recy_in, "Kiran Rao").findViewById(R.id.iv_del).performClick();
        dialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Screen.settle();
        assertEquals("Visitor deleted", ShadowToast.getTextOfLatestToast());
        assertNull(stored("visitors", "visitor_id", "34"));
        assertNull(row(f.recy_in, "Kiran Rao"));
        // a second delete, as from a row that was still on the screen, shows the server's refusal
        ((PendingVisitorAdapter) f.recy_in.getAdapter()).listener.onDelete("34");
        // Confirming again calls the server a second time, and its "Visitor not found" answer is
        // shown as a toast.
        dialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Screen.settle();
        assertEquals("Visitor not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffFoundByNameComesInIsMarkedOutAndShowsInTheStaffHistory() {
        DashboardActivity d = Flow.onDuty();
        // The counts are read before the visit so that the later checks compare changes, not fixed
        // numbers.
        int in = count(d.dashBoardFragment.tv_in_count), gone = count(d.dashBoardFragment.tv_out_count);
        InOutNewActivity io = openInOut(d, false);
        com.dalredex.gatekeeper.InoutNew.in.InStaffFragment staff = io.inTabFragment.staffFragment;
        // Lowercase "sunita" still finds "Sunita Devi", so the search ignores case.
        staff.spsEditText.getEditText().setText("sunita");
        Screen.settle();
        View sunita = need(staff.recy_in, "Sunita Devi");
        assertEquals("+919844444444 A-101", ((TextView) sunita.findViewById(R.id.tv_visitor_mobilenumber)).getText() + " "
                + ((TextView) sunita.findViewById(R.id.tv_visiting_block)).getText()); // her mobile and flat
        sunita.findViewById(R.id.civ_in).performClick();
        Dialog allow = dialog();
        ((EditText) allow.findViewById(R.id.edt_tempt)).setText("36.6");
        // The temperature typed in the dialog is sent with the entry and stored on the visit.
        allow.findViewById(R.id.btnConfirm).performClick();
        Screen.settle();
        assertEquals("Entry allowed", ShadowToast.getTextOfLatestToast());
        Map<String, Object> visit = stored("visits", "ref_id", "11");
        assertEquals("36.6", visit.get("temperature"));
        // An open visit holds an empty out_time until the staff member is marked out.
        assertEquals("", visit.get("out_time"));
        d.onDashboardVisible(); // the dashboard in view again (DashBoardFragment.onStart) counts once more
        Screen.settle();
        // One entry raises the IN count by exactly one.
        assertEquals(in + 1, count(d.dashBoardFragment.tv_in_count));

        View out = need(io.outTabFragment.recy_out, "Sunita Devi");
        out.findViewById(R.id.civ_out).performClick();
        dialog().findViewById(R.id.btnConfirm).performClick();
        Screen.settle();
        assertEquals("Exit allowed", ShadowToast.getTextOfLatestToast());
        // Marking out fills out_time, removes the row from the OUT list, returns the IN count to
        // its start value and adds one to the OUT count.
        assertFalse("".equals(stored("visits", "ref_id", "11").get("out_time")));
        assertNull(row(io.outTabFragment.recy_out, "Sunita Devi"));
        d.onDashboardVisible();
        Screen.settle();
        assertEquals(in, count(d.dashBoardFragment.tv_in_count));
        assertEquals(gone + 1, count(d.dashBoardFragment.tv_out_count));

        // openHistory returns the visitor tab; the second fragment in its parent manager is the
        // staff tab.
        StaffHistoryFragment history = (StaffHistoryFragment) HistoryTest.openHistory(d).getParentFragmentManager().getFragments().get(1);
        history.etSearch.setText("sunita");
        Screen.settle();
        TextView exit = need(history.Recy_history, "Sunita Devi").findViewById(R.id.tv_visitor_date_exit);
        // The exit time in the staff history is the stored out_time shown as it is.
        assertEquals(stored("visits", "ref_id", "11").get("out_time"), exit.getText().toString());
    }

    @Test
    public void anExpectedGuestIsCheckedThroughTheEditFormWithTheOtp() {
        InOutNewActivity io = openInOut(false);
        // The QR scan is started from the expected tab and fed a code through AttendanceTest.scan.
        io.inTabFragment.expectedVisitorFragment.iv_qr();
        AttendanceTest.scan(io, "9877777777");   // a code holding her mobile number finds her
        assertFalse(io.inTabFragment.expectedVisitorFragment.tv_no_data.isShown());
        // The scan filters the expected list down to the one matching guest.
        assertEquals(1, io.inTabFragment.expectedVisitorFragment.recy_in.getAdapter().getItemCount());
        View neha = need(io.inTabFragment.expectedVisitorFragment.recy_in, "Neha Joshi");
        assertEquals("2026-12-16 19:30:00", ((TextView) neha.findViewById(R.id.exp_vis_Time)).getText().toString()); // as the resident gave it
        neha.findViewById(R.id.civ_in).performClick();
        // Confirming the dialog opens the guest edit form already filled with her details.
        dialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        EditGuestVisitorActivity edit = Screen.open(EditGuestVisitorActivity.class, shadowOf(io).getNextStartedActivity());
        assertEquals("Neha Joshi", edit.et_name.getText());
        edit.btn_submit.performClick();
        Screen.settle();
        // The OTP step is a dialog fragment added under the tag "PayBillDialogFragment".
        OTPVerifyExVisitorFragment otp = (OTPVerifyExVisitorFragment) edit.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
        edit.recreate();   // the phone is turned while the code is asked for
        Screen.settle();
        // The same fragment instance is still added after the activity is recreated, so the code
        // can still be entered.
        assertTrue(otp.isAdded());
        // "111111" is refused and leaves visitor 31 outside; "482913" lets her in, finishes the
        // form and stores a visit with ref_id 31.
        otp.otp_view.setText("111111");
        otp.done_btn.performClick();
        Screen.settle();
        assertEquals("Enter a valid OTP", ShadowToast.getTextOfLatestToast());
        assertEquals("0", stored("visitors", "visitor_id", "31").get("inside"));
        otp.otp_view.setText("482913");
        otp.done_btn.performClick();
        Screen.settle();
        assertEquals("1", stored("visitors", "visitor_id", "31").get("inside"));
        assertTrue(edit.isFinishing());
        assertNotNull(stored("visits", "ref_id", "31"));
    }

    @Test
    public void anExpectedDeliveryComesInThroughTheDeliveryFormGoesOutAndIsReInvitedFromTheHistory() {
        DashboardActivity d = Flow.onDuty();
        InOutNewActivity io = openInOut(d, false);
        need(io.inTabFragment.expectedVisitorFragment.recy_in, "Grocery Express").findViewById(R.id.civ_in).performClick();
        Screen.settle();
        // The dialog's allow button opens the delivery form for the expected delivery.
        dialog().findViewById(R.id.allow_bt).performClick();
        EditDeliveryBoyActivity edit = Screen.open(EditDeliveryBoyActivity.class, shadowOf(io).getNextStartedActivity());
        // Submitting with the name and mobile still empty stores no visit.
        edit.btn_submit.performClick();
        assertNull(stored("visits", "ref_id", "32"));
        edit.et_name.getEditText().setText("Manoj Yadav");
        edit.et_mobile.getEditText().setText("9870000032");
        // A second of looper time passes before the filled form is submitted again.
        later(1000);
        edit.btn_submit.performClick();
        Screen.settle();
        assertTrue(edit.isFinishing());
        Map<String, Object> v = stored("visitors", "visitor_id", "32");
        // The name typed in the form replaces the expected name on both the visitor row and the
        // visit.
        assertEquals("1", v.get("inside"));
        assertEquals("Manoj Yadav", v.get("visitor_name"));
        assertEquals("Manoj Yadav", stored("visits", "ref_id", "32").get("name"));

        need(io.outTabFragment.recy_out, "Manoj Yadav").findViewById(R.id.civ_out).performClick();
        dialog().findViewById(R.id.btnConfirm).performClick();
        Screen.settle();
        // Marking out sets inside back to "0", which lets history offer a re-invite.
        assertEquals("0", stored("visitors", "visitor_id", "32").get("inside"));
        VisitorHistoryFragment history = HistoryTest.openHistory(d);
        need(history.Recy_history, "Manoj Yadav").findViewById(R.id.tvReInvite).performClick();
        dialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        ReInviteDeliveryBoyActivity again = Screen.open(ReInviteDeliveryBoyActivity.class,
                shadowOf(history.requireActivity()).getNextStartedActivity());
        // The re-invite form carries over the delivery's mobile number.
        assertEquals("9870000032", again.et_mobile.getText());
        // Tapping the block field starts the member picker, whose result is delivered next as if
        // the guard had picked a unit.
        again.et_block.performClick();
        // the member picker (another screen) answers with the unit the guard picked
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("unitId", "3").putExtra("blockId", "1").putExtra("floorId", "2")
                        .putExtra("userId", "4").putExtra("userList", "A-201"));
        again.btn_submit.performClick();
        Screen.settle();
        assertTrue(again.isFinishing());
        // Exactly one new visitor row must exist for the same name with a different id, addressed
        // to user "4" from the picker's result.
        int back = 0;
        for (Map<String, Object> r : StandInServer.start().rows("visitors")) {
            if ("Manoj Yadav".equals(r.get("visitor_name")) && !"32".equals(r.get("visitor_id")) && "4".equals(r.get("user_id"))) back++;
        }
        assertEquals(1, back);
    }

    @Test
    public void anExpectedCabIsLetInThroughTheCabForm() {
        DashboardActivity d = Flow.onDuty();
        InOutNewActivity io = openInOut(d, false);
        need(io.inTabFragment.expectedVisitorFragment.recy_in, "City Cabs").findViewById(R.id.civ_in).performClick();
        // Confirming the cab's dialog opens the cab form.
        dialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        EditCabVisitorActivity edit = Screen.open(EditCabVisitorActivity.class, shadowOf(io).getNextStartedActivity());
        edit.et_name.getEditText().setText("Sanjay Cab");
        edit.et_mobile.getEditText().setText("9870000037");
        edit.et_vehical_number.getEditText().setText("MH12ZZ3737");
        edit.btn_submit.performClick();
        Screen.settle();
        assertTrue(edit.isFinishing());
        Map<String, Object> v = stored("visitors", "visitor_id", "37");
        assertEquals("1", v.get("inside"));
        assertEquals("MH12ZZ3737", v.get("vehicle_no"));
        // The cab's name, mobile and vehicle number are stored, and a visit is opened under ref_id
        // 37.
        assertEquals("Sanjay Cab", stored("visits", "ref_id", "37").get("name"));
        // the cab is listed among the visitors' vehicles with its flat and driver
        VisitorVehicleFragment parked = ParkingPetsTest.visitorPage(Flow.tile(d, "Parking", VehicleParkingActivity.class));
        // The parking page fills asynchronously, so each poll lays it out again before searching
        // for the flat "A-201".
        assertTrue(Screen.waitFor(() -> { Screen.layout(parked.getView()); return Screen.find(parked.getView(), "A-201") != null; }, 5000));
        assertNotNull(Screen.find(parked.getView(), "Sanjay Cab"));
        // offline, a refresh keeps the list that is shown
        parked.apiService = ApiClient.create(GatekeeperApi.class, "http://localhost:9/", "");
        parked.loadParkingList();
        assertTrue(Screen.waitFor(() -> "Check internet connection".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the failed reload's "Check internet connection" toast, the list that was shown
        // stays visible.
        assertTrue(parked.lin_root_vehicles.isShown());
    }

    static void assertNotEquals00(TextView countdown) {
        // The shown countdown text becomes the failure message, so a countdown still at "00:00" is
        // reported with that text.
        assertFalse(countdown.getText().toString(), "00:00".equals(countdown.getText().toString()));
    }
}
