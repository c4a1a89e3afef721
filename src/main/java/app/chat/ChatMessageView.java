package app.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.MsgChat;

/**
 * Banner above the chat list showing one message: its sender's name (hidden when the message has
 * no user) over its text. Showing a message makes the banner visible.
 */
public class ChatMessageView extends LinearLayout {

    private TextView senderText;
    private TextView messageText;

    public ChatMessageView(Context context) {
        super(context);
        // Both constructors build the child views, so a banner declared in a layout file gets them
        // too.
        initViews();
    }

    public ChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        senderText = new TextView(getContext());
        senderText.setTypeface(Typeface.DEFAULT_BOLD);
        senderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(senderText);
        messageText = new TextView(getContext());
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Long messages stop after three lines with an ellipsis, keeping the banner's height
        // bounded.
        messageText.setMaxLines(3);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        addView(messageText);
    }

    /**
     * message must not be null. Each call sets the sender's visibility again, so a reused banner
     * keeps nothing from the message shown before.
     */
    public void showMessage(MsgChat message) {
        if (message.getUser() != null) {
            senderText.setText(message.getUser().getName());
            senderText.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE lets the message text move up into the name's place.
            senderText.setVisibility(GONE);
        }
        messageText.setText(message.getMessage());
        setVisibility(VISIBLE);
    }
}
