package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util.StringUtils;
import strings.StringDecoder;

/**
 * Plain button of the app's form screens. Like EditTextCF, a text attribute starting with the
 * translation marker names a key whose translation the button shows, again on applyStyle.
 */
public class ButtonViewCF extends AppCompatButton {

    private Labels labels;

    /**
     * This constructor reads no attributes, so labels stays null and applyStyle leaves the text
     * unchanged.
     */
    public ButtonViewCF(Context context) {
        super(context);
    }

    public ButtonViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // In the layout editor no attribute is read and no translation happens.
        if (!isInEditMode()) {
            String text = attrs.getAttributeValue(StringDecoder.decode(-162197389677286L), StringDecoder.decode(-162382073271014L));
            // The key is everything after the first character, so the marker is taken to be one
            // character long. Without a text attribute, text stays null and nothing is translated.
            if (text != null && text.startsWith(StringDecoder.decode(-162403548107494L))) {
                setText(StringUtils.translate(text.substring(1)));
            }
            // The raw value is kept so applyStyle can translate it again after a language change.
            labels = new Labels(text, null);
        }
    }

    /** Shows the declared label key again in the current language; plain labels stay as set. */
    public void applyStyle() {
        if (labels != null && labels.getText() != null
                && labels.getText().startsWith(StringDecoder.decode(-162403548107494L))) {
            setText(StringUtils.translate(labels.getText().substring(1)));
        }
    }
}
