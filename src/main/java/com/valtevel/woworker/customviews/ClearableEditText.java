package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search field with a clear icon at its end, shown while it holds text. Tapping the icon empties
 * the field and then tells the clear listener.
 */
public class ClearableEditText extends AppCompatEditText {

    /** Told after the user has emptied the field with the clear icon. */
    public interface OnClearListener {
        void onClear();
    }

    private Drawable clearIcon;
    private OnClearListener listener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The icon is 1.2 times the text size; for example, 40px text gives a 48px square. Bounds
        // must be set because setCompoundDrawablesRelative uses them as given. If the drawable is
        // absent, no icon ever shows.
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        }
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Run once here, since text set during inflation came before the watcher was attached.
        updateClearIcon();
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    private void updateClearIcon() {
        boolean show = getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot changes; the start, top and bottom drawables are kept.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable. It is null while the field is empty, so those touches go to
        // normal editing.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The hit area spans the icon width plus end padding and drawable padding, measured
            // from the end edge, which is the left edge in RTL.
            int iconArea = end.getBounds().width() + getPaddingEnd() + getCompoundDrawablePadding();
            // Example: width 600, icon 48, paddings 16 and 8 give an area of 72. In LTR, taps at x
            // >= 528 clear the field.
            boolean onIcon = rtl ? event.getX() <= iconArea : event.getX() >= getWidth() - iconArea;
            if (onIcon) {
                // Emptying the text fires the watcher and hides the icon before the listener is
                // told.
                setText(null);
                if (listener != null) {
                    listener.onClear();
                }
                // Returning true keeps this up event from EditText's own handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
