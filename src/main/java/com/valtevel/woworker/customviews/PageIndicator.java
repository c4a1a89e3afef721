package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util.DeviceInfo;

/**
 * Row of dots under a pager, one per page, centred; the current page's dot is drawn in the points
 * colour and the others in the same colour at a third of its opacity.
 */
public class PageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = DeviceInfo.dp(4);
    private final int spacing = DeviceInfo.dp(8);

    private int totalPoints;
    private int currentPoint;
    private int pointsColor = Color.GRAY;

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
        // The count changes the measured width, so a new layout is needed. A current point change
        // only redraws.
        requestLayout();
        invalidate();
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
        invalidate();
    }

    public void setPosition(int position) {
        setCurrentPoint(position);
    }

    public void setPointsColor(int pointsColor) {
        this.pointsColor = pointsColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 3 points with a radius of 4dp and a spacing of 8dp, the width is 3 × 8 + 2 × 8 =
        // 40dp plus padding. max keeps 0 points from giving a negative width.
        int width = totalPoints * radius * 2 + Math.max(0, totalPoints - 1) * spacing
                + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalPoints <= 0) {
            return;
        }
        int rowWidth = totalPoints * radius * 2 + (totalPoints - 1) * spacing;
        // The row is centred on the full width. x is the centre of the first dot.
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < totalPoints; i++) {
            // The colour is set again for every dot because setAlpha changed the paint for the dot
            // before it.
            paint.setColor(pointsColor);
            // A current point outside 0 to totalPoints − 1 leaves every dot faded.
            if (i != currentPoint) {
                // A fully opaque colour gives 255 / 3 = 85.
                paint.setAlpha(Color.alpha(pointsColor) / 3);
            }
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }
}
