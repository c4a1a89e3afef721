package com.valtevel.woworker.customviews.progress_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DeviceInfo;

/**
 * Progress ring: a full outer track in the external colour with an arc over it in the progress
 * colour, drawn clockwise from the top. Progress is a percentage, kept within 0..100.
 */
public class CircleProgressView extends View {

    private final Paint externalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 6dp, but the bounds inset reads only the progress paint's width.
        float stroke = DeviceInfo.dp(6);
        externalPaint.setStyle(Paint.Style.STROKE);
        externalPaint.setStrokeWidth(stroke);
        externalPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps extend half a stroke past each end, so a small progress draws as a dot longer
        // than its sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.GREEN);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setExternalColor(int color) {
        externalPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Empties the ring. */
    public void reset() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring from being clipped at the view's edges.
        float half = progressPaint.getStrokeWidth() / 2;
        // Draws in the largest square that fits inside the padding, centred. A 200x120 view
        // without padding gives a 120px square with left at 40.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(bounds, 0, 360, false, externalPaint);
        // Zero progress is skipped, otherwise the round cap would draw a dot at the top.
        if (progress > 0) {
            // -90 degrees starts at the top. Progress 25 sweeps 90 degrees clockwise.
            canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
