package messages;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserChat;

import java.util.ArrayList;

import app.binding.ChatBubbleLeftBinding;
import app.chat.ChatAdapter;
import app.chat.ChatCallback;
import app.chat.ChatListener;
import app.response.UserSession;
import feeditem.FeedItem;

/**
 * Binds a message someone else sent: a bubble on the left with the sender's name and picture,
 * which are left out when the message before came from the same sender.
 */
public class OtherMessageView extends MessageBinder {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ChatBubbleLeftBinding binding;
        /**
         * Where the media of the message go.
         */
        public final ViewGroup container;

        public ViewHolder(ChatBubbleLeftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.container = binding.content;
        }

        /**
         * Clears what a recycled row showed before.
         */
        public void reset() {
            container.removeAllViews();
            binding.newMessage.setVisibility(View.GONE);
            binding.favouriteIcon.setVisibility(View.GONE);
            binding.forwarded.setVisibility(View.GONE);
        }
    }

    public OtherMessageView(Activity activity, UserSession userData, MsgChat message,
                            ArrayList<FeedItem> items, ViewHolder holder, boolean readOnly,
                            boolean sameSenderAsPrevious, boolean sameSenderAsNext, boolean justSeen,
                            ChatListener listener, ChatCallback presenter, ChatAdapter adapter) {
        super(activity, message, listener, readOnly);
        ChatBubbleLeftBinding binding = holder.binding;
        bindText(binding.messageText);
        bindDate(binding.messageDate);
        bindImages(holder.container);
        bindMenu(binding.bubble);
        binding.newMessage.setVisibility(justSeen ? View.VISIBLE : View.GONE);
        binding.favouriteIcon.setVisibility(message.isFavourite() ? View.VISIBLE : View.GONE);

        UserChat sender = message.getUser();
        if (sameSenderAsPrevious || sender == null) {
            binding.userName.setVisibility(View.GONE);
            binding.userImage.setVisibility(View.INVISIBLE);
        } else {
            binding.userName.setVisibility(View.VISIBLE);
            binding.userName.setText(sender.getName());
            binding.userImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(sender.getImage()).into(binding.userImage);
        }
    }
}
