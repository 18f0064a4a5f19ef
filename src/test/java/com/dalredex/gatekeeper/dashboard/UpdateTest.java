/*
 * Publishes a newer app version on StandInServer, forces the dashboard's version check and expects
 * an update dialog that back does not close. The After method publishes 71 again so later tests
 * see that version.
 */
package com.dalredex.gatekeeper.dashboard;

import android.app.Dialog;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The forced update stays in force: a newer version on the server keeps an update dialog up that can't be dismissed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @After
    public void restore() {
        StandInServer.start().publishVersion("71");
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThatCannotBeDismissed() {
        DashboardActivity d = Flow.onDuty();
        StandInServer.start().publishVersion("72");
        d.prefs.applyString("versionCall", ""); // the check runs once a day
        // The reply arrives asynchronously, so the dialog is polled for up to 5000 ms before it is
        // read.
        d.checkVersion(false);
        assertTrue(Screen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(d), Screen.text(d).contains("72. Please update"));
        // Back on the dialog must leave it showing, with the dashboard neither finishing nor
        // losing its content view.
        update.onBackPressed();
        assertTrue("the update dialog can be dismissed", update.isShowing());
        assertFalse(d.isFinishing());
        assertNotNull(d.findViewById(android.R.id.content));
    }
}
