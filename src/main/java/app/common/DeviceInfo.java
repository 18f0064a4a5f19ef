/*
 * Builds "Label: value" lines from the device's Build fields and the app's package info, in a
 * fixed order. A failing package lookup adds "App version: unknown" instead of throwing, so the
 * list always has six lines.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

/**
 * A readable list of facts about this device and app build, logged by the dashboard.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public ArrayList<String> getInfoList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Brand: " + Build.BRAND);
        list.add("Manufacturer: " + Build.MANUFACTURER);
        list.add("Model: " + Build.MODEL);
        list.add("Device: " + Build.DEVICE);
        list.add("Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
        try {
            // Looks up this app's own package with no extra flags; only versionName and
            // versionCode are read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            list.add("App version: " + info.versionName + " (" + info.versionCode + ")");
        } catch (Exception e) {
            list.add("App version: unknown");
        }
        return list;
    }
}
