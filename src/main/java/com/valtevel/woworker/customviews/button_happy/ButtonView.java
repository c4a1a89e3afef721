package com.valtevel.woworker.customviews.button_happy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.euromaster.myeuromaster.R;

/**
 * Rounded button with an optional icon before its label, filled with the colour it is given (the
 * accent colour till then).
 */
public class ButtonView extends LinearLayout {

    private ImageView iconView;
    private TextView textView;
    private GradientDrawable background;

    public ButtonView(Context context) {
        super(context);
        initViews();
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(10);
        setPadding(padding * 2, padding, padding * 2, padding);

        background = new GradientDrawable();
        background.setCornerRadius(dp(20));
        background.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        setBackground(background);

        iconView = new ImageView(getContext());
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(20), dp(20));
        iconParams.rightMargin = dp(8);
        addView(iconView, iconParams);

        textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setColorButton(int color) {
        background.setColor(color);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setButtonClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnButtonClick(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setButtonListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnClick(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnClickButtonListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Loads the icon from a url.
     */
    public void setIconUrl(String url) {
        iconView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(iconView);
    }

    /**
     * Redraws the button, e.g. after its enabled state changed.
     */
    public void updateView() {
        setAlpha(isEnabled() ? 1f : 0.5f);
        invalidate();
    }
}
