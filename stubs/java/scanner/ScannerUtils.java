// Stand-in for the camera library of the eye-blink screen (not served here): its checks.
package scanner;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;

/** Checks made before the eye-blink camera screen starts. */
public final class ScannerUtils {

    private ScannerUtils() {
    }

    /** Width in pixels of the guide frame's lines: 3 dp on this screen. */
    public static int getGuideStyle(Context context) {
        return Math.max(1, Math.round(3 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Null when the activity the intent resolves to is the given screen, otherwise the reason the
     * screen is not set up (not declared in the manifest).
     */
    public static String checkActivityConfig(ResolveInfo resolveInfo, Class<?> activityClass) {
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return activityClass.getName() + " is not declared in AndroidManifest.xml";
        }
        if (!activityClass.getName().equals(resolveInfo.activityInfo.name)) {
            return "The intent resolves to " + resolveInfo.activityInfo.name + ", not " + activityClass.getName();
        }
        return null;
    }

    /** Whether the device has a camera at all. */
    public static boolean checkCamera() throws CameraUnavailableException {
        try {
            return Camera.getNumberOfCameras() > 0;
        } catch (RuntimeException e) {
            throw new CameraUnavailableException("camera is unavailable", e);
        }
    }

    /**
     * Plain stand-in: the camera is driven by ScannerController, which here opens no camera, so
     * there is nothing to prepare before a preview.
     */
    public static void prepareCamera() {
    }
}
