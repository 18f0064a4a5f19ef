// Stand-in for the camera library of the eye-blink screen (not served here): its preview surface.
package scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the camera picture is shown on, asking for the given preview size. Plain stand-in
 * for the camera preview: the surface is there, but no camera draws on it (see ScannerController).
 */
public class CameraPreview extends SurfaceView {

    private final int previewWidth;
    private final int previewHeight;

    public CameraPreview(Context context, AttributeSet attrs, int previewWidth, int previewHeight) {
        super(context, attrs);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /** What the scanner draws the preview into. */
    public SurfaceHolder getCameraHandle() {
        return getHolder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fill the width and keep the preview's aspect ratio where the height allows it.
        int width = resolveSize(previewWidth, widthMeasureSpec);
        int height = resolveSize(width * previewHeight / previewWidth, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
