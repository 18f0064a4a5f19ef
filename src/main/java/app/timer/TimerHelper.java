package app.timer;

import android.os.Handler;

import com.dalredex.gatekeeper.utility.DalredexTextView;

import java.util.Locale;

/**
 * A countdown shown in a text view, ticking through the given handler: each tick shows the time
 * left (mm:ss, or h:mm:ss) and takes one interval off durationMillis. When nothing is left the view
 * shows the expired text and the callback runs once.
 */
public class TimerHelper implements Runnable {

    public final Handler handler;
    public DalredexTextView view;
    public long durationMillis;
    public final int intervalMillis;
    public final String expiredText;
    private Runnable callback;

    public TimerHelper(Handler handler, DalredexTextView view, int intervalMillis, String expiredText) {
        this.handler = handler;
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.expiredText = expiredText;
    }

    /** Runs when the countdown reaches zero. */
    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (durationMillis <= 0) {
            view.setText(expiredText);
            if (callback != null) {
                callback.run();
            }
            return;
        }
        view.setText(formatDuration(durationMillis));
        durationMillis -= intervalMillis;
        handler.postDelayed(this, intervalMillis);
    }

    /** e.g. 90000 -> "01:30", 3723000 -> "1:02:03". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
    }
}
