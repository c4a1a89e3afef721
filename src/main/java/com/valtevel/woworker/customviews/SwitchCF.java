/*
 * Switch that localizes its XML text and hint: a value starting with a marker character is treated
 * as a key, and the key without that first character is localized. The raw values are kept in
 * Labels so applyLabels can localize them again later. setCheckedSilently changes the state
 * without firing the listener.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.util.StringUtils;
import strings.StringDecoder;

public class SwitchCF extends Switch {

    private Labels labels;
    private String fontName;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public SwitchCF(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyAttributes(attrs);

    }

    private void applyAttributes(AttributeSet attrs) {

        // In the layout editor no lookups run and labels stays null.
        if (!isInEditMode()) {

            String text = attrs.getAttributeValue(StringDecoder.decode(-196668797194982L), StringDecoder.decode(-196853480788710L));

            if (text != null && text.startsWith(StringDecoder.decode(-196874955625190L))) {

                // substring(1) drops the one-character marker before the lookup.
                setText(StringUtils.localize(text.substring(1)));

            }

            String hint = attrs.getAttributeValue(StringDecoder.decode(-196883545559782L), StringDecoder.decode(-197068229153510L));

            if (hint != null && hint.startsWith(StringDecoder.decode(-197089703989990L))) {

                setHint(StringUtils.localize(hint.substring(1)));

            }

            labels = new Labels(text, hint);

        }

        // Adds 5 px of extra line spacing with a multiplier of 1, even in the editor.
        setLineSpacing(5, 1);

    }

    /**
     * Re-localizes from the saved raw values; values without the marker are left as they are.
     */
    public void applyLabels() {

        if (labels.getText() != null && labels.getText() != null && labels.getText().startsWith(StringDecoder.decode(-196651617325798L))) {

            String text = StringUtils.localize(labels.getText().substring(1));
            setText(text);

        }

        if (labels.getHint() != null && labels.getHint() != null && labels.getHint().startsWith(StringDecoder.decode(-196660207260390L))) {

            String hint = StringUtils.localize(labels.getHint().substring(1));
            setHint(hint);

        }

    }

    /**
     * With notify false, the listener is detached around setChecked so it receives no callback,
     * then reattached from checkedListener.
     */
    public void setCheckedSilently(boolean isChecked, boolean notify) {
        if (!notify) {
            super.setOnCheckedChangeListener(null);
            super.setChecked(isChecked);
            super.setOnCheckedChangeListener(checkedListener);
        } else {
            super.setChecked(isChecked);
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
        // Kept so that setCheckedSilently can restore it.
        checkedListener = l;
        super.setOnCheckedChangeListener(l);
    }

    public String getFontName() {

        return fontName;

    }

    public void setFontName(String fontName) {

        this.fontName = fontName;

    }

}
