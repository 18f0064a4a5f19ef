package app.common;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second tap arriving within a second of the one it accepted,
 * so a double tap doesn't open a screen or send a request twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 1000;
    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
