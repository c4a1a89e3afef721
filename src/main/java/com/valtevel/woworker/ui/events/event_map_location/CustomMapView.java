package com.valtevel.woworker.ui.events.event_map_location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container of the event location map. While a finger is on it, its parents may not take the
 * gesture over, so dragging the map does not scroll the screen.
 */
public class CustomMapView extends FrameLayout {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The map claims the gesture as soon as the finger touches down.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Parents may intercept again once the gesture ends or is cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // The event itself is always passed on to the children.
        return super.dispatchTouchEvent(event);
    }
}
