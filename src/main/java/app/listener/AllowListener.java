package app.listener;

/** Told that an entry was allowed in. */
public interface AllowListener {

    void onAllowed();
}
