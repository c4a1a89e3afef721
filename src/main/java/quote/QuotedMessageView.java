package quote;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.MsgChat;

/**
 * The message being answered, shown above the chat input: its sender and one line of its text.
 */
public class QuotedMessageView extends LinearLayout {

    private TextView senderView;
    private TextView messageView;

    public QuotedMessageView(Context context) {
        super(context);
        initViews();
    }

    public QuotedMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors build the same two lines, so the view behaves the same from code and from
     * XML.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        senderView = new TextView(getContext());
        senderView.setTypeface(Typeface.DEFAULT_BOLD);
        senderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(senderView);
        messageView = new TextView(getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // One line ending in an ellipsis keeps the quote the same height however long the message
        // is.
        messageView.setSingleLine(true);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        addView(messageView);
    }

    public void bind(MsgChat message, String senderName) {
        // The sender name comes from the caller, not from the message.
        senderView.setText(senderName);
        messageView.setText(message.getMessage());
    }
}
