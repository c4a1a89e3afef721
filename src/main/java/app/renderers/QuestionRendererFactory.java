package app.renderers;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Picks the renderer of a question by its type: numeric questions get a number field, any other
 * type its list of options (or a text field when it has no options).
 */
public class QuestionRendererFactory {

    /** Type of the questions answered with a number. */
    public static final String TYPE_NUMERIC = "3";

    private final Activity activity;
    private final QuestionRendererListener listener;

    public QuestionRendererFactory(Activity activity, QuestionRendererListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Null for a question without type, which cannot be shown.
     */
    public QuestionRenderer create(String type) {
        // A null type and an empty type both give null.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        // Compared as text, so only exactly "3" gets the number field.
        if (TYPE_NUMERIC.equals(type)) {
            return new NumericQuestionRenderer(activity, listener);
        }
        // Any other non-empty type, listed or not, gets the options renderer.
        return new OptionsQuestionRenderer(activity, listener);
    }
}
