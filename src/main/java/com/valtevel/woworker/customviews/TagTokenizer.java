package com.valtevel.woworker.customviews;

import android.widget.MultiAutoCompleteTextView;

/**
 * Splits a tag field into words: each word separated by spaces gets its own suggestions, and a
 * picked suggestion replaces the word as it is, with nothing appended.
 */
public class TagTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int start = cursor;
        // Only a space separates words; tabs, newlines and commas count as part of a word.
        while (start > 0 && text.charAt(start - 1) != ' ') {
            start--;
        }
        return start;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        // For "red blue" with the cursor after "bl" (index 6), the start is 4 and the end is 8.
        int end = cursor;
        int length = text.length();
        while (end < length && text.charAt(end) != ' ') {
            end++;
        }
        return end;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        // No space is added, so the next word begins only after the user types one.
        return text;
    }
}
