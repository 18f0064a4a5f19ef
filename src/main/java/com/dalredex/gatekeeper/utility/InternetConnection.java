package com.dalredex.gatekeeper.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.common.NetworkMonitor;

/**
 * Registered by screens for ConnectivityManager.CONNECTIVITY_ACTION: each connection change is
 * passed on to the screens that follow the connection through NetworkMonitor.
 */
public class InternetConnection extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkMonitor.getInstance().notifyListeners();
        }
    }
}
