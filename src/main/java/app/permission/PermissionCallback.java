package app.permission;

import android.content.Context;

import java.util.ArrayList;

/**
 * Result of a permission request made through PermissionHelper: onGranted runs once every asked
 * permission is held; onDenied gets the ones the user refused (PermissionHelper has already told the
 * user, so overriding is only needed for extra handling such as closing the screen).
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
