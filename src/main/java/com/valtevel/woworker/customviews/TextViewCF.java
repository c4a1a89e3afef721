/*
 * Text view that localizes its XML text and hint by stripping a leading marker character and
 * looking up the rest, keeping the raw values so applyLabels can repeat the lookup. It records
 * every added TextWatcher so clearTextWatchers can remove them all at once. It also turns a
 * selection reported as -1 into a cursor at position 0.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.util.StringUtils;
import strings.StringDecoder;

public class TextViewCF extends AppCompatTextView {

    private Labels labels;
    private String fontName;

    public TextViewCF(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {

        if (!isInEditMode()) {
            // Localized
            String text = attrs.getAttributeValue(StringDecoder.decode(-174704334443238L), StringDecoder.decode(-174889018036966L));

            // substring(1) drops the one-character marker before the lookup.
            if (text != null && text.startsWith(StringDecoder.decode(-174910492873446L))) {

                setText(StringUtils.localize(text.substring(1)));
            }
            String hint = attrs.getAttributeValue(StringDecoder.decode(-174919082808038L), StringDecoder.decode(-175103766401766L));

            if (hint != null && hint.startsWith(StringDecoder.decode(-175125241238246L))) {
                setHint(StringUtils.localize(hint.substring(1)));
            }
            // Raw attribute values, marker included, kept for applyLabels.
            labels = new Labels(text, hint);
        }
    }

    /**
     * Re-localizes from the saved raw values; values without the marker are left unchanged.
     */
    public void applyLabels() {

        if (labels.getText() != null && labels.getText() != null && labels.getText().startsWith(StringDecoder.decode(-175133831172838L))) {
            String text = StringUtils.localize(labels.getText().substring(1));
            setText(text);
        }

        if (labels.getHint() != null && labels.getHint() != null && labels.getHint().startsWith(StringDecoder.decode(-175142421107430L))) {
            String hint = StringUtils.localize(labels.getHint().substring(1));
            setHint(hint);
        }

    }

    public String getFontName() {

        return fontName;

    }

    public void setFontName(String fontName) {

        this.fontName = fontName;

    }

    /**
     * Tracks only watchers added through addTextChangedListener; removing one directly leaves it
     * in this list.
     */
    private ArrayList<TextWatcher> watchers;

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<>();
        }
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // -1 means there is no selection; in that case super is skipped and spannable text gets
        // its cursor at position 0.
        if (selStart != -1 && selEnd != -1) {
            super.onSelectionChanged(selStart, selEnd);
        } else {
            CharSequence text = this.getText();
            if (text instanceof Spannable)
                Selection.setSelection((Spannable) text, 0, 0);
        }
    }

    /**
     * Removes each tracked watcher from the view and drops the list; the next add starts a new
     * one.
     */
    public void clearTextWatchers() {
        if (watchers != null) {
            for (TextWatcher watcher : watchers) {
                super.removeTextChangedListener(watcher);
            }
            watchers.clear();
            watchers = null;
        }
    }
}
