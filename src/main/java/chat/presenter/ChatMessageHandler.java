/*
 * Bridges the chat presenter to the backend. It turns a message and the stored session into a
 * request URL and hands that URL to ToggleUpdater, with the message in a Bundle and itself as the
 * callback. Both disabled callbacks forward to the registered listener's pause, which lets the
 * presenter close its view. Without a session, sending does nothing and link building falls back
 * to a fixed decoded string.
 */
package chat.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.request.ToggleUpdater;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;

import app.util.DeviceInfo;
import app.util.UrlBuilder;

import strings.StringDecoder;

public class ChatMessageHandler implements ChatActions, ToggleUpdater.DisabledCallback {
    private final Context context;
    private final SecureCacheDatabase preferences;
    /**
     * Set through setListener after construction; the callbacks check it for null, so results
     * arriving before registration are dropped.
     */
    private ChatMessageListener listener;

    public ChatMessageHandler(final Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setListener(final ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void openMessage(final MsgChat message) {
        final UserSession user = this.getUserData();
        // No session means no token, so the message is silently not sent.
        if (user != null) {
            final String url = UrlBuilder.chatMessageUrl(user.getToken(), message,
                    DeviceInfo.getLanguage(context),
                    DeviceInfo.getAppVersion(context));
            final Bundle params = new Bundle();
            // Deleted messages are stored under an extra key, in addition to the key every message
            // gets.
            if (message.isDeleted()) {
                params.putSerializable(StringDecoder.decode(-192777556824806L), message);
            }
            params.putSerializable(StringDecoder.decode(-192816211530470L), message);
            ToggleUpdater.update(url, params, Boolean.FALSE, this);
        }
    }

    @Override
    public String getLink(String areaId, String id) {
        String url = StringDecoder.decode(-192872046105318L);
        final UserSession user = getUserData();
        if (user != null) {
            final String baseUrl = UrlBuilder.chatLinkUrl(user.getToken(), areaId, id,
                    DeviceInfo.getLanguage(context),
                    DeviceInfo.getAppVersion(context));
            url = baseUrl;
        }
        return url;
    }

    @Override
    public void onDisabled(Bundle bundle) {
        if (listener != null) {
            listener.pause();
        }
    }

    @Override
    public void onDisabledFailed(Bundle bundle) {
        if (listener != null) {
            listener.pause();
        }
    }

    @Override
    public void failureCall(HappyException exception) {

    }

    @Override
    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }
}
