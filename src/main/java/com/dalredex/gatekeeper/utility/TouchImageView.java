/*
 * An image view that fits its drawable to the view and then applies zoom and pan on top. fitImage
 * computes a fitting base matrix whenever the drawable or the size changes. The scale and gesture
 * detectors feed pinches, drags and double taps into zoomBy and postTranslate on the current
 * matrix. keepInside then corrects the result and pushes it to the view. The zoom field tracks the
 * scale relative to the fitted state, between 1 and MAX_ZOOM.
 */
package com.dalredex.gatekeeper.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fits the view and can be zoomed with two fingers (up to 4x), moved while zoomed,
 * and reset or zoomed in with a double tap.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * The fit-to-view transform. matrix starts as a copy of it on each reset, and zoom and pan are
     * then post-applied to matrix.
     */
    private final Matrix baseMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The scale relative to the fitted image: 1 means fitted, so panning and the parent-intercept
     * block only apply above 1.
     */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At zoom 1 a drag moves nothing but is still consumed.
                if (zoom > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom > 1f) {
                    resetZoom();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a pan can run in the same gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent (e.g. a pager) must not take the drag.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        // Returning true keeps the rest of the touch stream coming to this view, which the
        // detectors need.
        return true;
    }

    /** Centres the whole image in the view (the zoom-1 state). */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Fitting needs both a laid-out size and the image's own size; otherwise it waits for the
        // other trigger, the size change or the drawable change.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales the whole image to fit while keeping its aspect ratio, then centres it.
        baseMatrix.setRectToRect(image, view, Matrix.ScaleToFit.CENTER);
        resetZoom();
    }

    private void resetZoom() {
        zoom = 1f;
        matrix.set(baseMatrix);
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The target is clamped to 1..4 and the factor recomputed, so the matrix scale stays equal
        // to zoom. At zoom 3, a factor of 2 gives a target of 4 and an applied factor of 4/3; at
        // zoom 1, a factor of 0.5 gives 1.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = target / zoom;
        zoom = target;
        // Scaling about the focus point keeps the spot under the fingers or tap in place.
        matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    /** Moves the image so it leaves no gap at an edge it covers, and centres it where it is smaller. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // An image narrower than the view is centred: for a view of 1000, a width of 600 and a
        // left edge of 100, dx = 200 − 100 = 100. A wider image is shifted only to close a gap at
        // its left or right edge.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The corrected matrix must be set again for the view to redraw with it.
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
