package com.dalredex.gatekeeper.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalredex.gatekeeper.Screen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the community tests share: the guard on duty, the dashboard's tiles, taps on shown text. */
final class Desk {

    private Desk() {
    }

    /** Opens the screen the activity started last. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(Screen.text(from), next);
        return Screen.open(cls, next);
    }

    /** A tap, then the frame ends (ButterKnife takes one click per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the activity shows after a layout pass. */
    static String shown(Activity a) {
        Screen.layout(a.getWindow().getDecorView());
        return Screen.text(a);
    }
}
