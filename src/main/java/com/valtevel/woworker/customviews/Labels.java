package com.valtevel.woworker.customviews;

/**
 * The text and hint a view was declared with in its layout. A value starting with the
 * translation marker is a key whose translation the view shows instead.
 */
public class Labels {

    private final String text;
    private final String hint;

    /**
     * Both values are kept as given, null included. The marker is not resolved here.
     */
    public Labels(String text, String hint) {
        this.text = text;
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }
}
