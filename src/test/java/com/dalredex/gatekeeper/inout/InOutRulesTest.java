package com.dalredex.gatekeeper.inout;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.InoutNew.in.InNewVisitorFragment;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

import static com.dalredex.gatekeeper.inout.InOutTest.dialog;
import static com.dalredex.gatekeeper.inout.InOutTest.need;
import static com.dalredex.gatekeeper.inout.InOutTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the register rests on: the resident's answer decides what "Allow in" does, the OTP must match. */
@RunWith(RobolectricTestRunner.class)
public class InOutRulesTest {

    /** Sets the resident's answer, reloads the lists and taps the visitor's "Allow in". */
    static String tapAfter(InOutNewActivity io, String answer) {
        if (answer != null) {
            StandInServer.start().approve(Map.of("visitor_id", "35", "approve", answer));
            // The lists are refreshed and settled so the row reflects the answer just stored.
            io.refreshAllTabs();
            Screen.settle();
        }
        need(io.inTabFragment.newVisitorFragment.recy_in, "Vikram Das").findViewById(R.id.civ_in).performClick();
        // The caller looks for the dialog's wording in this text.
        return Screen.text(io);
    }

    @Test
    public void onlyAnApprovedVisitorGetsTheOtpCheckAndAWrongOtpIsRefused() {
        InOutNewActivity io = InOutTest.openInOut(false);
        InNewVisitorFragment f = io.inTabFragment.newVisitorFragment;
        // No answer shows "Visitor approval", "hold" shows "Visitor hold" and "0" shows "Visitor
        // reject"; each of these dialogs is closed through the fragment's deleteDialog.
        assertTrue(tapAfter(io, null).contains("Visitor approval"));
        f.deleteDialog.dismiss();
        assertTrue(tapAfter(io, "hold").contains("Visitor hold"));
        f.deleteDialog.dismiss();
        assertTrue(tapAfter(io, "0").contains("Visitor reject"));
        f.deleteDialog.dismiss();

        // Only the answer "1" leads to the dialog with the OTP field.
        tapAfter(io, "1");
        Dialog allow = dialog();
        ((EditText) allow.findViewById(R.id.otp_view)).setText("0000");
        // A code of "0000" is refused: a toast is shown, the dialog stays open, visitor 35 stays
        // at inside "0" and its row is still listed.
        allow.findViewById(R.id.btnConfirm).performClick();
        Screen.settle();
        assertEquals("Enter a valid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(allow.isShowing());
        assertEquals("0", stored("visitors", "visitor_id", "35").get("inside"));
        assertEquals(View.VISIBLE, need(f.recy_in, "Vikram Das").getVisibility());
    }
}
