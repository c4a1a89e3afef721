package com.valtevel.woworker.customviews.progress_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with a progress of 0 to 100, the percentage written in
 * its middle.
 */
public class DonutProgress extends View {

    private static final float MAX = 100f;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public DonutProgress(Context context) {
        super(context);
        init();
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
        // Strokes are 4dp and text 18dp, scaled by display density only, not by the user's font
        // scale.
        finishedPaint.setStrokeWidth(4 * density);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        unfinishedPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped to 0..100.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the wider stroke keeps both arcs inside the view.
        float stroke = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth());
        // The bounds follow the whole view and ignore padding. A view that is not square draws an
        // oval.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        float sweep = progress / MAX * 360f;
        // The unfinished arc starts where the finished one ends and runs back to the top, so they
        // never overlap. At 25, finished covers -90 to 0 and unfinished sweeps 270 from 0.
        canvas.drawArc(bounds, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(bounds, -90, sweep, false, finishedPaint);
        // Ascent is negative, so this offset puts the text's vertical centre on the view's centre.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The text is rounded to a whole percent: 49.5 shows as "50%".
        canvas.drawText(Math.round(progress) + "%", getWidth() / 2f, y, textPaint);
    }
}
