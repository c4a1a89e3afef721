package messages;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.MediaPost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chat.ChatListener;

/**
 * What own and other bubbles bind alike: text, time, images and the long press menu.
 */
abstract class MessageBinder {

    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    protected final Activity activity;
    protected final MsgChat message;
    protected final ChatListener listener;
    protected final boolean readOnly;

    MessageBinder(Activity activity, MsgChat message, ChatListener listener, boolean readOnly) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
        this.readOnly = readOnly;
    }

    protected void bindText(TextView textView) {
        String text = message.getMessage();
        // Null or empty text hides the view, so a message with only images leaves no blank text
        // line.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Shows the hour of a server date, or the date as it came when it has another form.
     */
    protected void bindDate(TextView dateView) {
        String date = message.getDate();
        String shown = date;
        if (date != null) {
            try {
                // Locale.US keeps parsing of the server date independent of the device locale. A
                // formatter is made per call because SimpleDateFormat is not thread-safe. A
                // yyyy-MM-dd HH:mm:ss value shows only its HH:mm part.
                Date parsed = new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date);
                if (parsed != null) {
                    shown = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(parsed);
                }
            } catch (ParseException e) {
                shown = date;
            }
        }
        dateView.setText(shown);
    }

    protected void bindImages(ViewGroup container) {
        // A null or empty list adds nothing. This only ever adds views, so the holder must clear
        // the container before rebinding.
        if (message.getImages() != null && !message.getImages().isEmpty()) {
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.showImages(message.getImages(), true);
            container.addView(mediaPost);
        }
    }

    /**
     * A long press opens the message menu, unless the chat is read only or the message is gone.
     */
    protected void bindMenu(View bubble) {
        // The listener is cleared rather than left as is, so a recycled bubble doesn't keep the
        // menu of its previous message.
        if (readOnly || message.isDeleted() || listener == null) {
            bubble.setOnLongClickListener(null);
            return;
        }
        bubble.setOnLongClickListener(v -> {
            listener.showChatMenu(activity, v, message, false);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
