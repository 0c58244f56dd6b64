/*
 * Draws a ring-shaped progress indicator: a faint full circle with an arc on top whose sweep
 * equals the stored progress in degrees. incrementProgress and the colour setters change state and
 * call invalidate so onDraw runs again. onDraw recomputes the bounds from the current size every
 * time, so the wheel fits whatever size the layout gives it.
 */
package com.sw.advantage.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download wheel of a content page: a faint circle with an arc over it that covers the progress,
 * given in degrees (0-360) as ParallelDownloadManager broadcasts it.
 */
public class ProgressWheelView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Sweep angle in degrees, kept within 0 to 360 by incrementProgress.
     */
    private int progress;

    public ProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels so the ring is equally thick on any screen density, for example density 2
        // gives 6 px.
        float width = getResources().getDisplayMetrics().density * 3;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(width);
        circlePaint.setColor(Color.LTGRAY);
        circlePaint.setAlpha(80);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.DKGRAY);
    }

    /**
     * Shows the given progress in degrees; values outside 0-360 are clamped.
     */
    public void incrementProgress(int degrees) {
        // The value replaces the previous progress rather than adding to it, for example 400
        // becomes 360 and -5 becomes 0.
        progress = Math.max(0, Math.min(360, degrees));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        // setColor also sets the alpha from the new colour, so alpha 80 is applied again to keep
        // the circle faint.
        circlePaint.setAlpha(80);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the stroke width so the stroke, drawn centred on the oval, is not clipped at
        // the view's edges.
        float inset = barPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, circlePaint);
        // -90 starts at twelve o'clock and the arc sweeps clockwise, so 90 fills the top-right
        // quarter.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}
