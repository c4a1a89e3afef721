/*
 * Sends chats queued in the cache database one at a time. sendPendingChats takes the first stored
 * chat, and sendChat posts it through ToggleUpdater, or through SettingsUpdater when it is marked
 * for removal. When onEnabled reports success, that chat is removed from the queue, the queue is
 * saved, and the next one is sent, so the queue drains in order until it is empty. Both failure
 * callbacks do nothing, so the chat stays queued and sending stops until sendPendingChats is
 * called again.
 */
package app.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.request.SettingsUpdater;
import app.request.ToggleUpdater;
import app.response.UserSession;
import app.storage.ChatMessageHolder;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import strings.StringDecoder;

public class MessageSender implements ToggleUpdater.EnabledCallback {
    private final Activity activity;
    private final SecureCacheDatabase database;
    /**
     * Read once at construction; removals are made on this copy and then written back to the
     * database.
     */
    private final app.storage.ChatMessageHolder pendingChats;
    private final UserSession userSession;

    public MessageSender(Activity activity, UserSession userSession) {
        this.activity = activity;
        this.userSession = userSession;
        this.database = SecureCacheDatabase.getInstance(activity);
        this.pendingChats = database.getChatMessages();
    }

    private void storeChat(MsgChat partialChat) {
        pendingChats.removeChat(partialChat);
        database.storeChatMessages(pendingChats);
    }

    public void sendPendingChats() {
        // The new thread only posts back to the UI thread, so sendChat runs there. An empty queue
        // sends nothing.
        new Thread() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingChats.getChats().size() > 0)
                        sendChat(pendingChats.getChats().get(0));
                    }
                });
            }
        }.start();
    }

    public void sendChat(MsgChat partialChat) {
        // An empty duration becomes 0, while "12" stays 12. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        int duration = !TextUtils.isEmpty(partialChat.getAudioDuration()) ?
                Integer.parseInt(partialChat.getAudioDuration()) : 0;
        int delete = partialChat.getPendingRemove() ? 1 : 0;
        partialChat.setAudioDuration(String.valueOf(duration));
        partialChat.setDeleted(delete);
        String url = UrlBuilder.buildSendChatUrl(userSession.getUserId(),
                partialChat, DeviceInfo.getLanguage(activity), DeviceInfo.getAppVersion(activity));
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decrypt(-452262300979942L), partialChat);
        if (delete == 0) {
            ToggleUpdater.update(url, bundle, Boolean.TRUE, this);
        } else {
            SettingsUpdater.update(url, bundle, true, this);
        }
    }

    @Override
    public void onEnabled(Bundle data) {
        // A null chat leaves the queue as it is and stops the chain of sends.
        MsgChat partialChat = (MsgChat) data.getSerializable(StringDecoder.decrypt(-452300955685606L));
        if (partialChat != null) {
            storeChat(partialChat);
            sendPendingChats();
        }
    }

    @Override
    public void failureCall(HappyException error) {

    }

    @Override
    public void onEnabledFailed(Bundle data) {

    }
}
