package scanner;

import com.dalredex.gatekeeper.blinkeye.CameraActivity;

/**
 * Drives the camera of the eye-blink screen. Plain stand-in: it keeps the scanner's state (started,
 * active, attached to a preview) so the screen runs, but opens no camera and delivers no frames.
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
