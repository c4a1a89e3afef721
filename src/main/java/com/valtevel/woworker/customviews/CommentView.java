package com.valtevel.woworker.customviews;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;

import java.util.ArrayList;

import app.validation2.Validator;

/**
 * Comment bar under a chat, a gallery or a ticket: a text input with the mentions typed in it and
 * a send control, which turn into a plain notice when commenting is blocked.
 */
public class CommentView extends LinearLayout {

    /**
     * Screen that owns the comment bar.
     */
    public interface CommentListener {
        /**
         * The bar's send control was tapped.
         */
        default void onActionClicked() {
        }

        /**
         * Both callbacks default to doing nothing, so a screen overrides only the ones it needs.
         */
        default void onReactionAdded(Reaction reaction, String content) {
        }
    }

    /**
     * The mentions picked while typing the comment.
     */
    public static class Mentions {
        private final ArrayList<Mention> mentions = new ArrayList<>();

        /**
         * Copies the items into the kept list. Null empties it, and later changes to the passed
         * list do not reach the bar.
         */
        public void setMentions(ArrayList<Mention> list) {
            mentions.clear();
            if (list != null) {
                mentions.addAll(list);
            }
        }

        /**
         * Returns the kept list itself, not a copy. Changes made by the caller change the bar's
         * mentions, and clear empties the list under the caller.
         */
        public ArrayList<Mention> getMentions() {
            return mentions;
        }
    }

    /**
     * The input of the bar. Validators are run on every change, and an invalid text is marked.
     */
    public static class CommentInput extends AppCompatEditText {

        public CommentInput(Context context) {
            super(context);
        }

        /**
         * Each call adds one more watcher and none are removed. The watchers run in the order they
         * were added and each one sets or clears the mark, so the last one added decides.
         */
        public void addValidator(final Validator validator, final int type) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // An empty text is never marked, so a cleared input shows no error. Any
                    // non-null error, even an empty one, marks the field; null removes the mark.
                    if (!TextUtils.isEmpty(text) && !validator.validate(text, null, type)) {
                        setError("");
                    } else {
                        setError(null);
                    }
                }
            });
        }
    }

    private CommentInput input;
    private TextView blockedView;
    private ImageView sendView;
    private final Mentions mentions = new Mentions();
    private CommentListener listener;
    private String groupId;
    private boolean attachEnabled = true;
    private boolean audioButtonVisible = true;
    private boolean reactionsVisible = true;
    private boolean sendEnabled = true;

    public CommentView(Context context) {
        super(context);
        initViews();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The children are, in order, the input, the blocked notice and the send control. The notice
     * starts hidden.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        input = new CommentInput(getContext());
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        blockedView = new TextView(getContext());
        blockedView.setVisibility(GONE);
        addView(blockedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sendView = new ImageView(getContext());
        sendView.setId(R.id.send_button);
        sendView.setImageResource(R.drawable.chat_icon_send_background);
        // The listener is read at tap time, so it may be set after construction. With no listener,
        // a tap does nothing.
        sendView.setOnClickListener(v -> {
            if (listener != null) listener.onActionClicked();
        });
        addView(sendView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setICommentView(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the bar ready to type in: empty and shown.
     */
    public void setUp() {
        clear();
        setVisibility(VISIBLE);
    }

    public void showComments() {
        setVisibility(VISIBLE);
    }

    public String getText() {
        // Never returns null; an input with no text gives an empty string.
        return input.getText() == null ? "" : input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setSelection(int index) {
        input.setSelection(index);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public CommentInput getTextView() {
        return input;
    }

    public ArrayList<Mention> getMentions() {
        return mentions.getMentions();
    }

    public Mentions getHashMentions() {
        return mentions;
    }

    /**
     * Empties the input and forgets its mentions.
     */
    public void clear() {
        // Leaves the input empty, which also runs the validators on empty text and so clears any
        // mark.
        input.setText(null);
        mentions.setMentions(null);
    }

    /**
     * Back to the first state: empty, editable and not blocked.
     */
    public void reset() {
        clear();
        // Also nulls the notice text and shows the input and send control again.
        setBlockedState(null, false);
        setEditable(true);
    }

    public void showKeyboard(Activity activity) {
        // Focus comes first because the keyboard is opened for the focused input.
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service can be null; in that case only the focus is moved.
        if (manager != null) {
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setInputEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    /**
     * Unlike setInputEnabled, this leaves the input enabled. It just cannot take focus or show a
     * cursor, so nothing can be typed.
     */
    public void setEditable(boolean editable) {
        input.setFocusable(editable);
        input.setFocusableInTouchMode(editable);
        input.setCursorVisible(editable);
    }

    public void setInputVisible(boolean visible) {
        input.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCommentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * With blocked set, the input is replaced by the text, telling why no comment can be written.
     */
    public void setBlockedState(String text, boolean blocked) {
        // The text is set even when blocked is false, and it is shown the next time the bar is
        // blocked.
        blockedView.setText(text);
        blockedView.setVisibility(blocked ? VISIBLE : GONE);
        input.setVisibility(blocked ? GONE : VISIBLE);
        sendView.setVisibility(blocked ? GONE : VISIBLE);
    }

    /**
     * Colour of the text being typed.
     */
    public void setColor(int color) {
        input.setTextColor(color);
    }

    /**
     * Group whose chat the comment goes to.
     */
    public void setGroup(String groupId) {
        this.groupId = groupId;
    }

    public void setAttachEnabled(boolean enabled) {
        this.attachEnabled = enabled;
    }

    public void setAudioButtonVisible(boolean visible) {
        this.audioButtonVisible = visible;
    }

    public void setReactionsVisible(boolean visible) {
        this.reactionsVisible = visible;
    }

    public void setSendEnabled(boolean enabled) {
        this.sendEnabled = enabled;
    }
}
