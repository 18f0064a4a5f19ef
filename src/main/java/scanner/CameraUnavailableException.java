package scanner;

/** The device camera cannot be opened (no camera, or it is in use). */
public class CameraUnavailableException extends Exception {

    public CameraUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
