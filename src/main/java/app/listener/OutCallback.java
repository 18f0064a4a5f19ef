package app.listener;

/** Told by the Out tab which kind of entry was just checked out, so the other lists can refresh. */
public interface OutCallback {

    void onDailyVisitorOut();

    void onVisitorOut();

    void onStaffOut();
}
