package com.valtevel.woworker.customviews;

import com.euromaster.myeuromaster.R;

import java.util.Locale;

/**
 * Colours of a notice by its severity: a background colour and the text colour drawn on it (both
 * colour resource ids). Errors are red, warnings orange, successes green and anything else
 * informative.
 */
public final class SeverityHelper {

    private SeverityHelper() {
    }

    public static int getBackground(String severity) {
        // Lower-cased with the root locale, so "ERROR" matches in any device language. Null falls
        // to the default.
        String value = severity != null ? severity.toLowerCase(Locale.ROOT) : "";
        switch (value) {
            case "error":
            case "danger":
                return R.color.red;
            case "warning":
                return R.color.orange;
            case "success":
                return R.color.green;
            default:
                return R.color.info_survey;
        }
    }

    public static int getTextColor(String severity) {
        // Every severity gets the same text colour.
        return R.color.text_white;
    }
}
