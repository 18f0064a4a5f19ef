// Stand-in for the camera library of the eye-blink screen (not served here): its guide overlay.
package scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Drawn over the camera picture: a frame to place the face in and, under it, the instructions. */
public class GuideOverlayView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private String instructions;
    private boolean logoHidden;

    public GuideOverlayView(Context context, AttributeSet attrs, int guideLineWidth) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(guideLineWidth);
        framePaint.setColor(Color.GREEN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setGuideColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    /** Whether the logo is left out of the overlay (this overlay shows none). */
    public void setLogoHidden(boolean hidden) {
        logoHidden = hidden;
    }

    public void setInstructions(String text) {
        instructions = text;
        invalidate();
    }

    /** True once the overlay has its size, so the preview under it can be shown. */
    public boolean isReadyForPreview() {
        return getWidth() > 0 && getHeight() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        frame.set(left, top, left + side, top + side);
        canvas.drawRoundRect(frame, side / 10f, side / 10f, framePaint);
        if (instructions != null) {
            canvas.drawText(instructions, getWidth() / 2f, frame.bottom + textPaint.getTextSize() * 2, textPaint);
        }
    }
}
