package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that, when its text runs past its maximum lines, cuts the last shown line and ends
 * it with a "more" text instead of a plain ellipsis.
 */
public class TextViewEllipsable extends AppCompatTextView {

    private CharSequence moreText;
    /**
     * Set while the cut text is being applied, so a layout pass during that call does not cut
     * again.
     */
    private boolean cutting;

    public TextViewEllipsable(Context context) {
        super(context);
    }

    public TextViewEllipsable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text that ends a cut text. A colour of 0 keeps the text's own spans.
     */
    public void setSpannableText(SpannableString more, int color) {
        // The colour span covers the whole more text and is added to the passed object itself.
        if (color != 0) {
            more.setSpan(new ForegroundColorSpan(color), 0, more.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.moreText = more;
        // A new layout runs onLayout, which is where the cut is made.
        requestLayout();
    }

    public void showMore(SpannableString more, int color) {
        setSpannableText(more, color);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (cutting || moreText == null || layout == null || maxLines <= 0
                || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        // Room for the more text is made by dropping as many characters as it has. For example, if
        // the last shown line ends at 120 and the more text is 10 long, 110 characters are kept.
        int end = layout.getLineEnd(maxLines - 1) - moreText.length();
        // When the more text is longer than what is shown, or the layout no longer matches the
        // text, nothing is cut.
        if (end <= 0 || end > text.length()) {
            return;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(text.subSequence(0, end));
        cut.append(moreText);
        cutting = true;
        setText(cut, BufferType.SPANNABLE);
        cutting = false;
    }
}
