/*
 * Lazily created singleton, built on the GateKeeper instance as its context, that keeps screens as
 * weak references so one never removed can still be collected. The first addListener registers one
 * system network callback; onAvailable, onLost and outside calls to notifyListeners all post to
 * the main handler, which copies the live listeners under the monitor's lock and then calls their
 * hooks outside it. No state is passed: listeners call isConnected, which asks the system afresh
 * each time.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalredex.gatekeeper.GateKeeper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Watches the device's connection and tells the registered screens (on the main thread) when it
 * changes. A screen is told once right away when it registers, so it can act on the current state.
 */
public class NetworkMonitor {

    /** A screen that follows the connection; it asks isConnected() when told. */
    public interface NetworkListener {
        default void onNetworkChanged() {
        }

        default void onConnectionChanged() {
        }

        default void onNetworkStateChanged() {
        }
    }

    /**
     * Guarded by the synchronized getInstance, so concurrent first calls still build only one
     * monitor.
     */
    private static NetworkMonitor instance;

    private final Context context;
    /**
     * All listener hooks run through this handler, so on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<WeakReference<NetworkListener>> listeners = new ArrayList<>();
    /**
     * Set only after registration succeeds, so a failed attempt is tried again on the next
     * addListener.
     */
    private boolean callbackRegistered;

    private NetworkMonitor(Context context) {
        this.context = context;
    }

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor(GateKeeper.getInstance());
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        ConnectivityManager cm = connectivity();
        if (cm == null) return false;
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) return info.isConnected();
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public synchronized void addListener(NetworkListener listener) {
        if (listener == null) return;
        // Matches by identity; a listener already registered is neither added again nor told
        // again.
        for (WeakReference<NetworkListener> ref : listeners) {
            if (ref.get() == listener) return;
        }
        listeners.add(new WeakReference<>(listener));
        startWatching();
        // Posted rather than called, so the first notice arrives on the main thread after
        // addListener returns, even when called from the main thread.
        main.post(() -> tell(listener));
    }

    /** Stops telling a screen; it registers again when it resumes. */
    public synchronized void removeListener(NetworkListener listener) {
        // Also drops entries whose screen has been collected.
        listeners.removeIf(ref -> ref.get() == null || ref.get() == listener);
    }

    private ConnectivityManager connectivity() {
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void startWatching() {
        if (callbackRegistered) return;
        ConnectivityManager cm = connectivity();
        if (cm == null) return;
        try {
            // The system calls these on its own thread, which is why notifyListeners posts to the
            // main handler.
            cm.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyListeners();
                }

                @Override
                public void onLost(Network network) {
                    notifyListeners();
                }
            });
            callbackRegistered = true;
        } catch (RuntimeException e) {
            Log.e("NetworkMonitor", "cannot watch the network: " + e.getMessage());
        }
    }

    /** Tells every registered screen (on the main thread) that the connection changed. */
    public void notifyListeners() {
        main.post(() -> {
            // Copy taken under the lock so a listener may add or remove itself during its hook
            // without changing the list being iterated.
            List<NetworkListener> current = new ArrayList<>();
            synchronized (NetworkMonitor.this) {
                Iterator<WeakReference<NetworkListener>> it = listeners.iterator();
                while (it.hasNext()) {
                    NetworkListener l = it.next().get();
                    if (l == null) it.remove();
                    else current.add(l);
                }
            }
            for (NetworkListener l : current) tell(l);
        });
    }

    /**
     * Calls all three hooks in this order every time; the defaults do nothing, so a listener
     * overrides only the one it uses.
     */
    private static void tell(NetworkListener l) {
        l.onNetworkChanged();
        l.onConnectionChanged();
        l.onNetworkStateChanged();
    }
}
