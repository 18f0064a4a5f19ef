package com.dalredex.gatekeeper.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

import app.common.AppPreferences;

/**
 * The kiosk lock's accessibility service, the one DashboardActivity asks the guard to allow
 * ("Notifier"). While the society's device lock is on and the guard is on duty, a window of an
 * app that is neither this app nor one of the allowed apps ("whiteHosts" from fetchAppAccess)
 * sends the device back home, which is the dashboard once it is the default launcher.
 */
public class Notifier extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || event.getPackageName() == null) {
            return;
        }
        AppPreferences prefs = new AppPreferences(this);
        if (!prefs.isDeviceLockEnabled() || !prefs.isOnline()) {
            return;
        }
        String packageName = event.getPackageName().toString();
        if (!isAllowed(prefs, packageName)) {
            performGlobalAction(GLOBAL_ACTION_HOME);
        }
    }

    public boolean isAllowed(AppPreferences prefs, String packageName) {
        if (packageName.equals(getPackageName()) || packageName.equals("com.android.systemui")) {
            return true;
        }
        List<AppHelper> allowed = prefs.getAppHelperList("whiteHosts");
        if (allowed != null) {
            for (AppHelper helper : allowed) {
                if (helper.packName != null && helper.packName.equalsIgnoreCase(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onInterrupt() {
    }
}
