package com.valtevel.woworker.customviews.highlighted_info;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

import app.userinfo.UserInfoAdapter;
import app.util.DeviceInfo;

/**
 * A user's highlighted information as chips that wrap onto new lines: one rounded chip per item
 * with its displayed value, on the given colour. Tapping a chip hands its item to the listener.
 */
public class HighlightedInformation extends ViewGroup {

    /**
     * The same 6dp gap separates chips within a line and also separates the lines.
     */
    private final int gap = DeviceInfo.dp(6);

    public HighlightedInformation(Context context) {
        super(context);
    }

    public HighlightedInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the chips with one per item; colorRes is the chips' background colour resource. */
    public void setItems(ArrayList<UserInfo> items, int colorRes, UserInfoAdapter.UserSelectListener listener) {
        // Old chips are removed first, so repeated calls do not pile up. An empty list leaves no
        // chips.
        clear();
        for (UserInfo info : items) {
            addView(createChip(info, colorRes, listener));
        }
    }

    public void setUserInfo(ArrayList<UserInfo> items, int colorRes, UserInfoAdapter.UserSelectListener listener) {
        setItems(items, colorRes, listener);
    }

    public void clear() {
        removeAllViews();
    }

    private View createChip(UserInfo info, int colorRes, UserInfoAdapter.UserSelectListener listener) {
        TextView chip = new TextView(getContext());
        chip.setText(info.getValueInfo());
        // Chips are measured no wider than the row, so a value longer than the row ends in an
        // ellipsis instead of overflowing.
        chip.setSingleLine(true);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        int horizontal = DeviceInfo.dp(10);
        int vertical = DeviceInfo.dp(4);
        chip.setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DeviceInfo.dp(14));
        // colorRes must be a colour resource id. A raw colour int would be looked up as an id.
        background.setColor(ContextCompat.getColor(getContext(), colorRes));
        chip.setBackground(background);

        // Without a listener, the chips get no click listener.
        if (listener != null) {
            chip.setOnClickListener(v -> listener.onUserSelected(info));
        }
        return chip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so every chip stays on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are limited to the available width but are free in height.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            // A chip that is first on its line never wraps, even if wider than the row. Example: a
            // 300px row, 12px gap and chips of 120, 120 and 80px. 120+12+120 = 252 fits, 252+12+80
            // = 344 does not, so the 80px chip starts line two.
            if (lineWidth > 0 && lineWidth + gap + childWidth > maxWidth) {
                height += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? gap : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            widest = Math.max(widest, lineWidth);
        }
        // The last line is added after the loop. With no visible children the height is just the
        // padding.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // This must wrap at the same points as onMeasure. Here x already includes the trailing
            // gap, so x + childWidth > maxRight is the same test as lineWidth + gap + childWidth >
            // maxWidth.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
