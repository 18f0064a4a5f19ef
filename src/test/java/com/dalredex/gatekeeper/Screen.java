package com.dalredex.gatekeeper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start command share: the server stand-in, the main looper, the screen's text. */
public final class Screen {
    private static boolean lifecycleReady;

    private Screen() {
    }

    /** Starts the server stand-in and the process lifecycle, as the device would before the first screen. */
    public static void startHost() {
        StandInServer.start();
        try {
            // ButterKnife turns clicks back on from a task on the main looper; a test that ended
            // right after a click leaves them off for the next one.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (!lifecycleReady) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            lifecycleReady = true;
        }
    }

    /** Opens the activity as Android does and checks that the guard can see each icon and button it shows. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        List<String> unseen = new ArrayList<>();
        unseen(controller.get().getWindow().getDecorView(), unseen);
        if (!unseen.isEmpty()) {
            throw new AssertionError(cls.getSimpleName() + " shows icons of no size or buttons with no word: " + unseen);
        }
        return controller.get();
    }

    /** Shown icons to tap that measure nothing and shown buttons with no word, by id. */
    private static void unseen(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ImageView && view.isClickable() && (view.getWidth() == 0 || view.getHeight() == 0)
                || view instanceof Button && !(view instanceof CompoundButton) && ((Button) view).getText().length() == 0
                && TextUtils.isEmpty(((Button) view).getHint())) {
            out.add(view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unseen(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays the view out on a 1080-wide screen of the given height, so lists bind their rows. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Lays the view out on a tall screen, a few frames over, so its lists bind their rows. */
    public static void layout(View root) {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            layout(root, 6000);
        }
    }

    /** Taps the first shown view with this text (or its nearest clickable parent), then lets the calls finish. */
    public static void tap(View root, String text) {
        layout(root);
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Runs the main looper until the condition holds or the time is up; the server answers on other threads. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets pending calls to the server stand-in finish. */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 4000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 600) {
            if (StandInServer.busy()) {
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view, under the given view, whose text is exactly the given one; or null. */
    public static View find(View view, String text) {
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

    /** The text a person sees on the activity and on its open dialog, one view a line. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("-- dialog --\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText();
            if (t != null && t.length() > 0) {
                out.append(t).append('\n');
            } else if (view instanceof EditText && tv.getHint() != null) {
                out.append('[').append(tv.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
