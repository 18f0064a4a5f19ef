// Stand-in for the camera library of the eye-blink screen (not served here): drives its camera.
package scanner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dalredex.gatekeeper.blinkeye.CameraActivity;

/**
 * Drives the camera of the eye-blink screen. Plain stand-in: it keeps the scanner's state (started,
 * active, attached to a preview) so the screen runs and opens no camera; a picture the camera takes
 * is handed in through takePicture (the stand-in's hook for tests).
 */
public class ScannerController {

    private final CameraActivity activity;
    private final int orientation;
    private boolean started;
    private boolean active;
    private Object previewHandle;

    public ScannerController(CameraActivity activity, int orientation) {
        this.activity = activity;
        this.orientation = orientation;
    }

    public void start() {
        started = true;
        active = true;
    }

    /** Shows the camera picture in the given preview; false when the scanner is not running. */
    public boolean attachPreview(Object handle) {
        if (!started || handle == null) {
            return false;
        }
        previewHandle = handle;
        active = true;
        return true;
    }

    /**
     * Stand-in hook for tests: the camera takes this picture. While the preview runs, it reaches the
     * screen's onFrameCaptured on the main thread, as a camera frame does. Returns whether it was taken.
     */
    public boolean takePicture(Bitmap picture) {
        if (!active || previewHandle == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> CameraActivity.onFrameCaptured(picture.getByteCount(), picture));
        return true;
    }

    /** Degrees the camera picture is turned against the screen (none without a camera). */
    public int getRotation() {
        return 0;
    }

    /** The face overlay is never shown by this stand-in. */
    public boolean isFaceOverlayVisible() {
        return false;
    }

    public void setActive(boolean active) {
        this.active = active && started;
    }

    public void pause() {
        active = false;
    }

    public void release() {
        pause();
        started = false;
        previewHandle = null;
    }
}
