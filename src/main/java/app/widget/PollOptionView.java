package app.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Editable field of one option of a poll being written: its number and the option text, with the
 * number also shown as hint while the field is empty.
 */
public class PollOptionView extends LinearLayout {

    private TextView titleView;
    private EditText textView;
    /**
     * Empty until setTitle numbers the option, so showHint before that sets an empty hint.
     */
    private String title = "";

    public PollOptionView(Context context) {
        super(context);
        initViews();
    }

    public PollOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(getContext());
        addView(titleView);
        textView = new EditText(getContext());
        textView.setSingleLine(true);
        // Zero width with weight 1 lets the field take all the space left after the number.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        // An 8dp gap converted to pixels; at density 2.0 that is 16 px.
        params.leftMargin = Math.round(8 * getResources().getDisplayMetrics().density);
        addView(textView, params);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        textView.addTextChangedListener(watcher);
    }

    /**
     * Numbers the option, counting from 1.
     */
    public void setTitle(int number) {
        title = String.valueOf(number);
        titleView.setText(title + ".");
        // The hint follows the new number only while one is shown, so a hint removed with hideHint
        // stays removed.
        if (textView.getHint() != null) {
            textView.setHint(title);
        }
    }

    public void showHint() {
        textView.setHint(title);
    }

    public void hideHint() {
        textView.setHint(null);
    }
}
