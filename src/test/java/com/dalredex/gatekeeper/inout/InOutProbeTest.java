package com.dalredex.gatekeeper.inout;

import android.content.Intent;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.GatekeeperLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InOutProbeTest {
    @Test
    public void probe() {
        GatekeeperLoginActivity login = Flow.openLogin();
        Flow.signIn(login, "9876543211", true);
        login.otpDialog.otp_view.setText(StandInServer.lastOtp("9876543211"));
        Screen.settle();
        assertTrue(Screen.waitFor(() -> new app.common.AppPreferences(login).isSyncPending(), 5000));
        DashboardActivity d = Screen.open(DashboardActivity.class, shadowOf(login).getNextStartedActivity());
        if (d.lockPinDialog == null || !d.lockPinDialog.isAdded()) {
            d.ONTxt.performClick();
            Screen.settle();
        }
        for (char c : "1234".toCharArray()) d.lockPinDialog.btnNumPads.get(c - '0').performClick();
        Screen.settle();
        System.out.println("DASH>>> " + d.lockPinDialog + " " + Screen.text(d));
        assertTrue(d.prefs.isOnline());
        d.dashBoardFragment.fbIn.performClick();
        Intent in = shadowOf(d).getNextStartedActivity();
        InOutNewActivity io = Screen.open(InOutNewActivity.class, in);
        Screen.waitFor(() -> io.inTabFragment.newVisitorFragment.visitorResponse != null, 3000);
        Screen.settle();
        System.out.println("TEXT>>>\n" + Screen.text(io));
    }
}
