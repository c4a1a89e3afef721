/*
 * Keeps pull-to-refresh working while letting children take horizontal drags. Once a gesture's
 * sideways travel from its down point passes the touch slop, the layout stops intercepting until
 * the next down event, and the rest of that gesture goes to the child.
 */
package com.valtevel.woworker.customviews.swipe_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Custom SwipeRefreshLayout that solves the problem of children that need to scroll horizontally or are be inserted inside children not scrolling vertically
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean horizontalDrag;
    private float initialX;
    private int touchSlop;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled touch slop is the platform's minimum drag distance in pixels for this screen
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent temp = MotionEvent.obtain(ev);
                initialX = temp.getX();
                temp.recycle();
                horizontalDrag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - initialX);
                // The flag stays set: once the slop is crossed, later moves that drift back under
                // it still return false. Example with slop 8: down at x=100, then a move to x=110
                // gives dx=10, so interception stops.
                if (horizontalDrag || dx > touchSlop) {
                    horizontalDrag = true;
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
