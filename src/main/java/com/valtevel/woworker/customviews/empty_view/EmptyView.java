package com.valtevel.woworker.customviews.empty_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty state of a list: an icon above a centred message, with room for extra views below.
 * An icon id of 0 leaves the icon out.
 */
public class EmptyView extends LinearLayout {

    private ImageView iconView;
    private TextView messageView;
    private LinearLayout extraContainer;

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(24);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(getContext());
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(dp(120), dp(120)));

        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(16);
        addView(messageView, messageParams);

        extraContainer = new LinearLayout(getContext());
        extraContainer.setOrientation(VERTICAL);
        addView(extraContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setMessage(CharSequence message, int iconResId) {
        messageView.setText(message);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setContent(CharSequence message, int iconResId) {
        setMessage(message, iconResId);
    }

    public void show(CharSequence message, int iconResId) {
        setMessage(message, iconResId);
        setVisibility(VISIBLE);
    }

    public void setup(CharSequence message, int iconResId) {
        setMessage(message, iconResId);
    }

    public void showMessage(CharSequence message, int iconResId) {
        setMessage(message, iconResId);
    }

    public void setMessageAndIcon(CharSequence message, int iconResId) {
        setMessage(message, iconResId);
    }

    /**
     * Makes the message clickable, e.g. to retry.
     */
    public void setTextListener(View.OnClickListener listener) {
        messageView.setOnClickListener(listener);
    }

    public void setActionListener(View.OnClickListener listener) {
        setTextListener(listener);
    }

    public void addExtraView(View view) {
        extraContainer.addView(view);
    }

    public void removeExtraViews() {
        extraContainer.removeAllViews();
    }

    public void setEmptyState(CharSequence message, int iconResId) {
        setMessage(message, iconResId);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
