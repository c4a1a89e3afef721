package messages;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

import app.binding.OwnMessageBinding;
import app.chat.ChatAdapter;
import app.chat.ChatCallback;
import app.chat.ChatListener;
import app.response.UserSession;
import feeditem.FeedItem;

/**
 * Binds a message the user sent: a bubble on the right with its text, media and time.
 */
public class OwnMessageView extends MessageBinder {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Where the media of the message go.
         */
        public final ViewGroup container;
        final TextView messageText;
        final TextView messageDate;

        public ViewHolder(OwnMessageBinding binding) {
            super(binding.getRoot());
            LinearLayout root = binding.getRoot();
            root.setGravity(Gravity.END);
            messageText = new TextView(root.getContext());
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            root.addView(messageText);
            container = new LinearLayout(root.getContext());
            root.addView(container);
            messageDate = new TextView(root.getContext());
            messageDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            root.addView(messageDate);
        }

        /**
         * Clears what a recycled row showed before.
         */
        public void reset() {
            container.removeAllViews();
        }
    }

    public OwnMessageView(Activity activity, UserSession userData, MsgChat message,
                          ArrayList<FeedItem> items, ViewHolder holder, boolean readOnly,
                          boolean sameSenderAsPrevious, boolean sameSenderAsNext, boolean justSeen,
                          ChatListener listener, ChatCallback presenter, ChatAdapter adapter) {
        super(activity, message, listener, readOnly);
        bindText(holder.messageText);
        bindDate(holder.messageDate);
        bindImages(holder.container);
        bindMenu(holder.itemView);
    }
}
