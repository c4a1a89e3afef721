/*
 * Drives one chat message screen. loadMessage stores the message the view shows, and every later
 * call reads it, so loadMessage must come first. Outgoing text goes from the view through
 * sendMessage into a new message handed to ChatMessageHandler, whose disabled callbacks come back
 * through pause and close the view. Incoming updates replace the stored message only within the
 * same area, and the view refreshes only for other users' messages. Type-10 announcements change
 * the text, show a marker and block replies.
 */
package chat.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.LinkEncoder;
import app.util.StringUtils;

public class ChatMessagePresenter implements ChatMessageListener {
    private final ChatInputView view;
    private final ChatActions chatSource;
    /**
     * Null until loadMessage runs; every other method dereferences it.
     */
    private MsgChat message;

    public ChatMessagePresenter(final ChatInputView view) {
        this.view = view;
        // Registering this presenter as the handler's listener is what routes the handler's
        // disabled callbacks into pause, which closes the view.
        this.chatSource = new ChatMessageHandler(view.getContext());
        this.chatSource.setListener(this);
    }

    /**
     * Uses the message text when present, otherwise a label for the attachment. The checks run in
     * sequence and each match overwrites the previous one, so later kinds win: a message with both
     * images and audio gets the audio label, and a type-10 announcement beats all. Each label
     * joins a decoded prefix with a translated string.
     */
    private String buildMessageText() {
        String message = this.message.getMessage();
        if (TextUtils.isEmpty(message)) {
            if (!this.message.getImages().isEmpty()) {
                message = StringDecoder.decode(-193550650938086L)
                        + StringUtils.translate(StringDecoder.decode(-193567830807270L));
            }
            if (!TextUtils.isEmpty(this.message.getVideoUrl())) {
                message = StringDecoder.decode(-193593600611046L)
                        + StringUtils.translate(StringDecoder.decode(-193610780480230L));
            }
            if (!TextUtils.isEmpty(this.message.getFileUrl())) {
                message = StringDecoder.decode(-193636550284006L)
                        + StringUtils.translate(StringDecoder.decode(-193653730153190L));
            }
            if (this.message.getLocationEvent() != null) {
                message = StringDecoder.decode(-193692384858854L)
                        + StringUtils.translate(StringDecoder.decode(-193709564728038L));
            }
            if (!TextUtils.isEmpty(this.message.getAudioUrl())) {
                message = StringDecoder.decode(-193748219433702L)
                        + StringUtils.translate(StringDecoder.decode(-193765399302886L));
            }
            // An announcement of another type leaves whatever attachment label, or the original
            // empty text, already chosen.
            if (this.message.getAnnouncement() != null) {
                if (this.message.getAnnouncement().getType() == 10) {
                    final String resultMessageAnnouncement = AppUtils.replacePlaceholder(
                            StringUtils.translate(StringDecoder.decode(-193808348975846L)),
                            this.message.getAnnouncement().getUser().getName()
                    );
                    message = resultMessageAnnouncement;
                }
            }
        }
        return message;
    }

    /**
     * Only the first image is passed to the view; the others are ignored here.
     */
    private void updateView(final boolean sentByMe) {
        final String image = this.message.getUser().getImage();
        final String username = this.message.getUser().getName();
        final String messageText = buildMessageText();
        String imageUrl = StringDecoder.decode(-193546355970790L);
        if (!this.message.getImages().isEmpty()) {
            imageUrl = this.message.getImages().get(0);
        }

        this.view.setUser(image, username);
        this.view.setMessageText(messageText);
        if (imageUrl != null) {
            this.view.setImage(imageUrl);
        }
        if (this.message.getAnnouncement() != null) {
            if (this.message.getAnnouncement().getType() == 10) {
                this.view.showAnnouncement();
            }
        }
        this.view.setSentByMe(sentByMe);
    }

    private void bindTextWatcher() {
        final TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sending is enabled exactly when the input holds at least one character after an
                // edit.
                final boolean isEnabled = !TextUtils.isEmpty(s.toString());
                view.setSendEnabled(isEnabled);
            }
        };
        this.view.addTextWatcher(watcher);
    }

    @Override
    public void onMessageChanged(final MsgChat message) {
        // Updates for other areas are ignored, so one presenter follows one area; the stored
        // message is replaced even when the view is not refreshed.
        if (this.message.getAreaId().equals(message.getAreaId())) {
            this.message = message;
            if (!message.getUser().getId().equals(this.chatSource.getUserData().getId())) {
                updateView(false);
            }
        }
    }

    @Override
    public void sendMessage() {
        final String message = this.view.getText();
        final UserSession user = this.chatSource.getUserData();
        // Empty input or no session sends nothing.
        if (!TextUtils.isEmpty(message) && user != null) {
            final UserChat myUser = new UserChat(user.getId(), user.getName(), user.getImage());
            // A random UUID serves as the message id and the current time as its creation time.
            final String messageId = UUID.randomUUID().toString();
            final String createdAt = DateUtils.format(new Date());
            // Only the area id comes from the stored message; author data comes from the session
            // and the body from the view.
            final MsgChat newMessage = new MsgChat(messageId, this.message.getAreaId(), myUser,
                    message, null, null, null, StringDecoder.decode(-193533471068902L), 0, null, null,
                    StringDecoder.decode(-193537766036198L), StringDecoder.decode(-193542061003494L), 0, createdAt, false, 0, new ArrayList<>());
            this.chatSource.openMessage(newMessage);
        }
    }

    @Override
    public void loadMessage(final MsgChat message) {
        this.message = message;
        // Without a session every message counts as another user's, so the view is filled and
        // scrolled; the user's own messages leave the view untouched.
        if (this.chatSource.getUserData() == null
                || !message.getUser().getId().equals(this.chatSource.getUserData().getId())) {
            // Not mine
            updateView(false);
            view.scrollToBottom();
        }
        bindTextWatcher();
    }

    @Override
    public void shareMessage() {
        // The meeting room id, not the message id, identifies the target of the link.
        final String url = this.chatSource.getLink(this.message.getAreaId(), this.message.getMeetingRoomId());
        final String encodedUrl = LinkEncoder.encode(url);
        String encodedLink = StringDecoder.decode(-193872773485286L);
        try {
            // The link is first encoded by LinkEncoder, then percent-encoded as UTF-8 and prefixed
            // with a decoded string.
            encodedLink = StringDecoder.decode(-193877068452582L) + URLEncoder.encode(encodedUrl, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.view.showShareLink(encodedLink, this.message.getAreaId(), this.message.getMeetingRoomId());
    }

    @Override
    public void pause() {
        // Called by the handler's disabled callbacks.
        this.view.close();
    }

    @Override
    public boolean canReply() {
        // Replies are blocked only for type-10 announcements.
        boolean canReply = true;
        if (message.getAnnouncement() != null) {
            if (message.getAnnouncement().getType() == 10) {
                canReply = false;
            }
        }
        return canReply;
    }
}
