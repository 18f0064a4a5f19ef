/*
 * Tests that a guest let in with an OTP and then marked out shows up in the visitor history. The
 * test opens the guest's photo full size, finds the guest by a name search and re-invites them.
 * The re-invite creates a new visitor row that appears again in the IN list of the register that
 * is still open. openHistory is also used by InOutTest. The row, need, stored and dialog helpers
 * come from InOutTest, so rows are found by their shown text and server state is read from
 * StandInServer's tables.
 */
package com.dalredex.gatekeeper.inout;

import com.dalredex.gatekeeper.Flow;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.InoutNew.in.InNewVisitorFragment;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.history.GetHistoryActivity;
import com.dalredex.gatekeeper.history.VisitorHistoryFragment;
import com.dalredex.gatekeeper.visitor.ReInviteGuestVisitorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import server.StandInServer;

import static com.dalredex.gatekeeper.inout.InOutTest.dialog;
import static com.dalredex.gatekeeper.inout.InOutTest.need;
import static com.dalredex.gatekeeper.inout.InOutTest.row;
import static com.dalredex.gatekeeper.inout.InOutTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history tabs built from the in/out log, the search, and re-inviting a past guest. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Taps History in the dashboard's bottom bar and returns its visitor tab. */
    public static VisitorHistoryFragment openHistory(DashboardActivity d) {
        // History is found by its content description in the bottom bar, and the first matching
        // view is tapped.
        ArrayList<View> found = new ArrayList<>();
        d.dashBoardFragment.spaceNavigationView.findViewsWithText(found, "History", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        GetHistoryActivity h = Screen.open(GetHistoryActivity.class, shadowOf(d).getNextStartedActivity());
        // Waiting 500 ms of main-looper time lets the history tabs attach and load before the
        // first fragment is read as the visitor tab (InOutTest reads index 1 as the staff tab).
        InOutTest.later(500);
        return (VisitorHistoryFragment) h.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aGuestWhoCameAndWentIsInTheHistoryFoundByNameAndReInvited() {
        StandInServer.start().approve(Map.of("visitor_id", "36"));
        DashboardActivity d = Flow.onDuty();
        InOutNewActivity io = InOutTest.openInOut(d, false);
        InNewVisitorFragment f = io.inTabFragment.newVisitorFragment;
        need(f.recy_in, "Rohan Kulkarni").findViewById(R.id.civ_in).performClick();
        Dialog allow = dialog();
        // isShown is used so that a hidden parent also counts; the resend button stays hidden
        // while the OTP countdown runs.
        assertFalse("resend shown before the countdown ends", allow.findViewById(R.id.btn_resend_register).isShown());
        ((EditText) allow.findViewById(R.id.otp_view)).setText("8854");
        // The OTP is confirmed with the typed code "8854", which moves the guest to the OUT tab.
        allow.findViewById(R.id.btnConfirm).performClick();
        Screen.settle();
        need(io.outTabFragment.recy_out, "Rohan Kulkarni").findViewById(R.id.civ_out).performClick();
        dialog().findViewById(R.id.btnConfirm).performClick();
        Screen.settle();
        assertEquals("Exit allowed", ShadowToast.getTextOfLatestToast());
        // After the exit, the stored visitor_status for visitor 36 is checked against "3".
        assertEquals("3", stored("visitors", "visitor_id", "36").get("visitor_status"));

        VisitorHistoryFragment visitors = openHistory(d);
        GetHistoryActivity h = (GetHistoryActivity) visitors.requireActivity();
        // The tab strip has to be visible, which it is only while no keyboard is up.
        assertTrue("the tabs show while no keyboard is up", h.tabLayout.isShown());
        View past = need(visitors.Recy_history, "Rohan Kulkarni");
        String in = ((TextView) past.findViewById(R.id.tv_visitor_date)).getText().toString();
        String out = ((TextView) past.findViewById(R.id.tv_visitor_date_exit)).getText().toString();
        assertFalse(in.isEmpty());
        // A finished visit shows both an entry date and an exit date.
        assertFalse(out.isEmpty());

        past.findViewById(R.id.civ_visitor_pic).performClick();
        Screen.settle();
        // Tapping the photo adds a full-screen fragment tagged "img", and its view must show the
        // guest's name exactly once.
        FullScreenImageFragment photo = (FullScreenImageFragment) h.getSupportFragmentManager().findFragmentByTag("img");
        assertTrue(photo.isAdded());
        ArrayList<View> title = new ArrayList<>();
        photo.requireView().findViewsWithText(title, "Rohan Kulkarni", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // The photo is dismissed so that the search below works on the history list and not the
        // overlay.
        photo.dismiss();

        visitors.etSearch.setText("Rohan");
        Screen.settle();
        // Searching "Rohan" narrows the list to exactly one row.
        assertEquals(1, visitors.Recy_history.getAdapter().getItemCount());
        assertFalse(need(visitors.Recy_history, "Rohan Kulkarni").findViewById(R.id.tv_visit_text).isShown()); // a guest has no company
        View reInvite = need(visitors.Recy_history, "Rohan Kulkarni").findViewById(R.id.tvReInvite);
        assertTrue("a visit that has ended can be re-invited", reInvite.isShown());
        reInvite.performClick();
        // Confirming the re-invite dialog starts the guest form, already filled with the past
        // guest's name.
        dialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        ReInviteGuestVisitorActivity again = Screen.open(ReInviteGuestVisitorActivity.class, shadowOf(h).getNextStartedActivity());
        assertEquals("Rohan Kulkarni", again.et_name.getText());
        again.btn_submit.performClick();
        Screen.settle();
        assertTrue(again.isFinishing());
        // Counts new visitor rows for the same name with a different id that are not inside
        // ("inside" is "0"); exactly one must exist.
        int back = 0;
        for (Map<String, Object> v : StandInServer.start().rows("visitors")) {
            if ("Rohan Kulkarni".equals(v.get("visitor_name")) && !"36".equals(v.get("visitor_id")) && "0".equals(v.get("inside"))) back++;
        }
        assertEquals(1, back);
        // The register opened earlier is refreshed, and the new invite must then appear in its IN
        // list.
        io.refreshAllTabs();
        Screen.settle();
        assertNotNull(row(f.recy_in, "Rohan Kulkarni"));
    }
}
