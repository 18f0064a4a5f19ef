package com.dalredex.gatekeeper.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.GatekeeperLoginActivity;

import server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the community tests share: the guard on duty, the dashboard's tiles, taps on shown text. */
final class Desk {
    /** The seeded guard who has a lock PIN (seed.json). */
    static final String PIN_GUARD = "9876543211";

    private Desk() {
    }


    /** Taps the dashboard tile with this title and opens the screen it starts. */
    static <T extends Activity> T tile(DashboardActivity d, String title, Class<T> cls) {
        RecyclerView grid = d.dashBoardFragment.recy_menu;
        layout(grid);
        tap(grid, title);
        return open(d, cls);
    }

    /** Opens the screen the activity started last. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(Screen.text(from), next);
        return Screen.open(cls, next);
    }

    /** Lays the view out so its lists bind their rows. */
    static void layout(View root) {
        for (int i = 0; i < 3; i++) {
            Screen.layout(root, 6000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the first shown view with this text (or its nearest clickable parent). */
    static void tap(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.settle();
    }

    /** A tap, then the frame ends (ButterKnife takes one click per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text the activity shows after a layout pass. */
    static String shown(Activity a) {
        layout(a.getWindow().getDecorView());
        return Screen.text(a);
    }
}
