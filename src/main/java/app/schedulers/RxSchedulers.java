package app.schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The schedulers the Rx chains subscribe and observe on. */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** For network and disk work. */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /** Android's main (UI) thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** A fresh worker thread that is not the main thread: UI work posted from it goes through runOnUiThread. */
    public static Scheduler background() {
        return Schedulers.newThread();
    }
}
