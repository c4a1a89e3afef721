/*
 * Callbacks an object registers with ChatManager to receive chats, announcements, connection
 * changes and group updates. handleNewChat and onAnnouncementReceived return whether the listener
 * took the message. When no listener took it, ChatManager broadcasts it as NEW_MESSAGE. getGroupId
 * lets ChatManager tell which groups already have a listener.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;

import app.response.LinkPreview;

public interface ChatListener {
    void onMessageReceived(MsgChat msgChat);
    String getGroupId();
    boolean handleNewChat(MsgChat msgChat, boolean decryptNeeded);
    void onChatUpdated(MsgChat msgChat);
    void onChatReceived(MsgChat msgChat);
    boolean onAnnouncementReceived(MsgChat msgChat);
    void showChatMenu(Activity activity, View v, MsgChat msgChat, boolean isShare);
    Fragment getFragment();
    void onConnectionChanged(boolean connected);
    void onGroupUpdated(String groupJson);

    void onGroupRemoved(String groupId);

    LinkPreview fetchLinkPreview(String url);

    void onCoworkerClicked(Coworker item, View clickedView);
}
