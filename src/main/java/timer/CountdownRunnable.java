package timer;

import android.os.Handler;

import com.dalredex.gatekeeper.utility.DalredexTextView;

import app.timer.TimerHelper;

/**
 * Keeps the time someone has been inside up to date in a text view: startTimeInMillis is the time
 * spent so far; each tick shows the label and that time, then adds one interval.
 */
public class CountdownRunnable implements Runnable {

    public final Handler handler;
    public DalredexTextView timeView;
    public long startTimeInMillis;
    public final long intervalMillis;
    public final String label;

    public CountdownRunnable(Handler handler, DalredexTextView timeView, long intervalMillis, String label) {
        this.handler = handler;
        this.timeView = timeView;
        this.intervalMillis = intervalMillis;
        this.label = label;
    }

    @Override
    public void run() {
        timeView.setText(label + " " + TimerHelper.formatDuration(startTimeInMillis));
        startTimeInMillis += intervalMillis;
        handler.postDelayed(this, intervalMillis);
    }
}
