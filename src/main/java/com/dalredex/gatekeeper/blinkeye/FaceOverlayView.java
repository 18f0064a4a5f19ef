/*
 * A plain view that holds a reference to the latest bitmap and stretches it across its whole area
 * each time it draws.
 */
package com.dalredex.gatekeeper.blinkeye;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the last camera frame handed to setBitmap, scaled to the view's size.
 */
public class FaceOverlayView extends View {
    public Bitmap bitmap;

    public FaceOverlayView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // postInvalidate, unlike invalidate, may be called off the main thread; the redraw itself
        // runs later on the main thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // A null source rectangle draws the whole bitmap. Its aspect ratio is not kept.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
