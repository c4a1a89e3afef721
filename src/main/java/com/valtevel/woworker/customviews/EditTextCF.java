/*
 * Provides an edit text whose text and hint attributes from the layout are translated when they
 * start with a marker prefix; the first character is dropped and the rest is passed to
 * StringUtils.translate. The raw attribute values are kept in a Labels object, so applyStrings can
 * repeat the translation later.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import strings.StringDecoder;
import app.util.StringUtils;

public class EditTextCF extends AppCompatEditText {
    /**
     * The font name is only stored and returned; this class applies no font.
     */
    private String fontName;
    private Labels hintStrings;

    public EditTextCF(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.readAttributes(attrs);
    }

    /**
     * In editor preview nothing is read and hintStrings stays null, so applyStrings depends on
     * this having run outside edit mode.
     */
    private void readAttributes(AttributeSet attrs) {
        if (!this.isInEditMode()) {
            String text = attrs.getAttributeValue(StringDecoder.decode(-162197389677286L), StringDecoder.decode(-162382073271014L));
            if (text != null && text.startsWith(StringDecoder.decode(-162403548107494L))) {
                this.setText(StringUtils.translate(text.substring(1)));
            }

            String hint = attrs.getAttributeValue(StringDecoder.decode(-162412138042086L), StringDecoder.decode(-162596821635814L));
            if (hint != null && hint.startsWith(StringDecoder.decode(-162618296472294L))) {
                this.setHint(StringUtils.translate(hint.substring(1)));
            }

            this.hintStrings = new Labels(text, hint);
        }

        // The extra line spacing is applied in both modes.
        this.setLineSpacing(5.0F, 1.0F);
    }

    /**
     * Translates again from the stored raw values, so each call uses what translate returns at
     * that moment.
     */
    public void applyStrings() {
        Labels strings = this.hintStrings;

        if (strings.getText() != null && strings.getText() != null && strings.getText().startsWith(StringDecoder.decode(-162180209808102L))) {
            this.setText(StringUtils.translate(strings.getText().substring(1)));
        }

        if (strings.getHint() != null && strings.getHint() != null && strings.getHint().startsWith(StringDecoder.decode(-162188799742694L))) {
            this.setHint(StringUtils.translate(strings.getHint().substring(1)));
        }
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
