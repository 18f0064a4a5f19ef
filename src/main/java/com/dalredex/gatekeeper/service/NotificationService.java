/*
 * Watches the status bar. Whenever a package other than this app posts a notification, it removes
 * that notification and broadcasts an in-app "com.notification" action. The receiver registered in
 * onCreate catches that action and cancels every notification this listener is able to clear, so
 * one foreign notification leads to a sweep of all current ones.
 */
package com.dalredex.gatekeeper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.content.ContextCompat;

public class NotificationService extends NotificationListenerService {


    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelAllNotifications();
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // From API 33 the receiver is registered as not exported; the broadcast below targets this
        // package through setPackage.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, new IntentFilter("com.notification"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter("com.notification"));
        }

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The own-package comparison is case-insensitive, so only notifications from other
        // packages start the sweep.
        if (!sbn.getPackageName().equalsIgnoreCase("com.dalredex.gatekeeper")) {
            this.cancelNotification(sbn.getKey());
            Intent intent = new Intent("com.notification");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

}
