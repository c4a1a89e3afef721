package app.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a text field for the "@name" being typed at the cursor and reports the query, and
 * tells its helper about every edit so the mentions keep their place in the text.
 */
public class MentionWatcher implements TextWatcher {

    /**
     * What a screen hears from mentions. Every method does nothing by default, so a screen
     * overrides only the ones it uses. A click on a mentioned user goes to onMentionClick, then
     * onUserIdClick, then onMessagePositionClick; a click on a link to onLinkOpen, then
     * onLinkClicked, then onMessageSelected.
     */
    public interface MentionCallback {
        /** The text typed after "@" at the cursor. */
        default void onQuery(String query) {
        }

        /** The number of mentions in the text changed. */
        default void onCount(int count) {
        }

        /** A suggestion was picked. */
        default void onItemSelected(int position) {
        }

        default void onMentionClick(int userId) {
            onUserIdClick(userId);
        }

        default void onUserIdClick(int userId) {
            onMessagePositionClick(userId);
        }

        default void onMessagePositionClick(int userId) {
        }

        default void onLinkOpen(String url) {
            onLinkClicked(url);
        }

        default void onLinkClicked(String url) {
            onMessageSelected(url);
        }

        default void onMessageSelected(String url) {
        }

        default void onHashtagClick(String hashtag) {
        }
    }

    private static final char MENTION_MARK = '@';

    private final MentionHelper helper;
    private final MentionCallback callback;

    public MentionWatcher(MentionHelper helper, MentionCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        helper.onTextEdited(start, before, count);
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (callback == null) {
            return;
        }
        String query = queryAt(text, helper.getCursor());
        if (query != null) {
            callback.onQuery(query);
        }
    }

    /** The word after the "@" that the cursor is in, or null when the cursor is not in one. */
    static String queryAt(CharSequence text, int cursor) {
        if (cursor < 0 || cursor > text.length()) {
            return null;
        }
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == MENTION_MARK) {
                boolean atWordStart = i == 0 || Character.isWhitespace(text.charAt(i - 1));
                return atWordStart ? text.subSequence(i + 1, cursor).toString() : null;
            }
            if (Character.isWhitespace(c)) {
                return null;
            }
        }
        return null;
    }
}
