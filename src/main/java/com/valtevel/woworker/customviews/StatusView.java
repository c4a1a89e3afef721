package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Status line over a list (loading, empty or error text). reset clears the text and hides the view
 * so the list shows alone.
 */
public class StatusView extends LinearLayout {

    private TextView statusText;

    public StatusView(Context context) {
        super(context);
        initViews();
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        statusText = new TextView(getContext());
        statusText.setGravity(Gravity.CENTER);
        addView(statusText);
    }

    public void reset() {
        // The text is cleared as well as hidden, so showing the view again shows no old status.
        statusText.setText(null);
        setVisibility(GONE);
    }
}
