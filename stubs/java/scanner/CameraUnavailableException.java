// Stand-in for the camera library of the eye-blink screen (not served here): its camera error.
package scanner;

/** The device camera cannot be opened (no camera, or it is in use). */
public class CameraUnavailableException extends Exception {

    public CameraUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
