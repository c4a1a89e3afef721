package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of a card: a bold title over a smaller subtitle. The subtitle is hidden when empty.
 */
public class HeaderTextView extends LinearLayout {

    private TextView titleText;
    private TextView subtitleText;

    public HeaderTextView(Context context) {
        super(context);
        initViews();
    }

    public HeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        titleText = new TextView(getContext());
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Once maxLines is reached, the title ends in an ellipsis.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleText);
        subtitleText = new TextView(getContext());
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(subtitleText);
    }

    /** The title keeps its spans and is cut to maxLines lines. */
    public void setHeaderText(CharSequence title, String subtitle, int maxLines) {
        // maxLines applies only to the title; the subtitle wraps freely.
        titleText.setMaxLines(maxLines);
        titleText.setText(title);
        subtitleText.setText(subtitle);
        // A null or an empty subtitle both hide the line, so no blank gap is left under the title.
        subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }
}
