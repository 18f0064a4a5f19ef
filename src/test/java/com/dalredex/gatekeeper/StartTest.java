/*
 * Checks the app's cold start under Robolectric: the application object must be GateKeeper, and
 * the manifest's launch intent must name FilterActivity. Opening that intent must end with the
 * location card and the next button shown once the countries have arrived from the server.
 */
package com.dalredex.gatekeeper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import com.dalredex.gatekeeper.selectsociety.FilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: Android creates the manifest's Application, then its launcher activity, FilterActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void host() {
        Screen.startHost();
    }

    @Test
    public void launcherFromTheManifestShowsTheLocationScreen() {
        // Pins the emulated API level to 35, so a run under a different configured SDK fails here
        // at once.
        assertEquals(35, Build.VERSION.SDK_INT);
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GateKeeper);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FilterActivity.class.getName(), launcher.getComponent().getClassName());

        FilterActivity screen = Screen.open(FilterActivity.class, launcher);
        // the countries come from the server: the location card shows once they are in
        assertTrue(Screen.waitFor(() -> !screen.countries.isEmpty(), 5000));
        assertTrue(screen.filterActivityBtnNext.isShown());
        // The failure message is the whole screen's text, so a missing country card reports what
        // was shown instead.
        assertTrue(Screen.text(screen), screen.filterActivityLinCountry.isShown());
    }
}
