package com.dalredex.gatekeeper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.common.AppConstants;
import app.common.AppPreferences;

import com.dalredex.gatekeeper.GateKeeper;

/**
 * Turns tracking and background sync off only when the stored version code equals 71 (the dashboard
 * has run), then closes the shared dialog if it is showing.
 */
public class BootUpReceiver extends BroadcastReceiver {

    public AppPreferences preferenceManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Preferences come from the application instance, not from the receiver's context.
        preferenceManager = new AppPreferences(GateKeeper.getInstance());
        int time = preferenceManager.getVersionCode();
        if(time == 71){
            preferenceManager.setTrackingEnabled(false);
            preferenceManager.setBackgroundSync(false);
            if(AppConstants.activeDialog != null && AppConstants.activeDialog.isShowing()){
                AppConstants.activeDialog.cancel();
            }
        }
    }
}
