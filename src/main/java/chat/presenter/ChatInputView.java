/*
 * Contract for the chat screen the presenter drives: it fills author, text, image and announcement
 * state, toggles sending, reports typed text, shows share links, scrolls and closes.
 */
package chat.presenter;

import android.content.Context;
import android.text.TextWatcher;

public interface ChatInputView {
    Context getContext();

    void setUser(final String image, final String name);

    void setMessageText(final String text);

    void setImage(final String image);

    void showAnnouncement();

    void setSentByMe(final boolean sentByMe);

    void setSendEnabled(final boolean enabled);

    String getText();

    void addTextWatcher(final TextWatcher watcher);

    void showShareLink(final String link, final String areaId, final String id);

    void close();

    void scrollToBottom();
}
