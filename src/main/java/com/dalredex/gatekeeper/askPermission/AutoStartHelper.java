package com.dalredex.gatekeeper.askPermission;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Some phone makers stop apps from starting on their own (after a reboot or from a push) until the
 * user allows it in the maker's own settings screen. Android cannot tell whether that was done, so
 * the app counts it as done once the guard has been sent to that screen; on phones without such a
 * screen nothing needs doing.
 */
public final class AutoStartHelper {

    private static final String PREFS = "auto_start";
    private static final String KEY_OPENED = "settings_opened";

    /** Maker (Build.MANUFACTURER, lower case) and that maker's auto-start settings screens. */
    private static final String[][] SCREENS = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"asus", "com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"},
    };

    private static AutoStartHelper instance;

    private AutoStartHelper() {
    }

    public static synchronized AutoStartHelper getInstance() {
        if (instance == null) {
            instance = new AutoStartHelper();
        }
        return instance;
    }

    /** True when this phone has no auto-start screen, or the guard has already been sent to it. */
    public boolean isAutoStartEnabled(Context context) {
        return screensForThisMaker().length == 0
                || context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_OPENED, false);
    }

    /** Opens the maker's auto-start screen, or the app's own settings page when none can be opened. */
    public void openAutoStartSettings(Context context) {
        for (String[] screen : screensForThisMaker()) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[1], screen[2]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                markOpened(context);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // Not on this phone's software version: try the next screen.
            }
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(details);
            markOpened(context);
        } catch (ActivityNotFoundException e) {
            // No settings app at all: nothing more can be done.
        }
    }

    private static void markOpened(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(KEY_OPENED, true).apply();
    }

    private static String[][] screensForThisMaker() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        java.util.List<String[]> matches = new java.util.ArrayList<>();
        for (String[] screen : SCREENS) {
            if (screen[0].equals(maker)) {
                matches.add(screen);
            }
        }
        return matches.toArray(new String[0][]);
    }
}
