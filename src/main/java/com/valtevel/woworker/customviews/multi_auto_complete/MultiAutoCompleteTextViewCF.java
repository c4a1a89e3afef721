package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/**
 * Text input whose completions are mentions: a token starts at an '@' and runs to the cursor, so
 * suggestions are looked up from the first letter after it. It keeps the mode it was set up with
 * (where the input is used, 1 being a comment) and the group whose members it mentions.
 */
public class MultiAutoCompleteTextViewCF extends AppCompatMultiAutoCompleteTextView {

    private int mode;
    private String groupId;

    public MultiAutoCompleteTextViewCF(Context context) {
        super(context);
    }

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context screen, int mode) {
        this.mode = mode;
        setTokenizer(new MentionTokenizer());
        setThreshold(1);
    }

    public void setGroup(String groupId) {
        this.groupId = groupId;
    }

    /** Tokens are '@' followed by the text up to the cursor; a space or line end closes them. */
    static class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {

        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && text.charAt(i - 1) != '@') {
                char c = text.charAt(i - 1);
                if (c == '\n' || c == ' ') {
                    return cursor;
                }
                i--;
            }
            return i > 0 ? i : cursor;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && text.charAt(i) != ' ' && text.charAt(i) != '\n') {
                i++;
            }
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            if (text instanceof Spanned) {
                return text;
            }
            return text + " ";
        }
    }
}
