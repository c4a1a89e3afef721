/*
 * Holds one chat row's views taken from its binding: the root, plus the avatar, badge and message
 * text views, exposed as public fields for the adapter to fill.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.ChatItemBinding;

public class ChatViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    public View avatarView;
    public View badgeView;
    public TextViewCF messageText;

    public ChatViewHolder(ChatItemBinding binding) {
        super(binding.getRoot());
        rootView = binding.getRoot();
        avatarView = binding.avatar;
        badgeView = binding.badge;
        messageText = binding.messageText;
    }
}
