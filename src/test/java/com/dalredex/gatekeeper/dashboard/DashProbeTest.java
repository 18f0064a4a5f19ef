package com.dalredex.gatekeeper.dashboard;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashProbeTest {
    @Test
    public void probe() {
        DashboardActivity d = Flow.login();
        Screen.settle();
        System.out.println("PROBE1\n" + Screen.text(d));
        System.out.println("PROBE dash=" + d.dashBoardFragment + " first=" + d.firstFragment + " online=" + d.prefs.isOnline());
        if (d.dashBoardFragment != null) System.out.println("PROBE dview=" + d.dashBoardFragment.getView());
    }
}
