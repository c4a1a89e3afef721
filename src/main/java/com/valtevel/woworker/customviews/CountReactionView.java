package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;

import java.util.ArrayList;

/**
 * Count of the reactions a post got, from the server's summary or from its loaded comments.
 * Expanded, it also lists the reactions by name.
 */
public class CountReactionView extends LinearLayout {

    private TextView countView;
    private TextView namesView;

    public CountReactionView(Context context) {
        super(context);
        initViews();
    }

    public CountReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countView = new TextView(getContext());
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(countView);
        namesView = new TextView(getContext());
        namesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        namesView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.round(6 * getResources().getDisplayMetrics().density);
        addView(namesView, params);
    }

    public void setReactionsResume(ArrayList<Reaction> reactions, boolean expanded) {
        ArrayList<String> names = new ArrayList<>();
        for (Reaction reaction : reactions) {
            names.add(reaction.getName());
        }
        show(names, expanded);
    }

    /**
     * Counts the comments that carry a reaction.
     */
    public void setComments(ArrayList<Comment> comments, boolean expanded) {
        ArrayList<String> names = new ArrayList<>();
        for (Comment comment : comments) {
            Reaction reaction = comment.getReaction();
            if (reaction != null) {
                names.add(reaction.getName());
            }
        }
        show(names, expanded);
    }

    private void show(ArrayList<String> names, boolean expanded) {
        countView.setText(String.valueOf(names.size()));
        setVisibility(names.isEmpty() ? GONE : VISIBLE);
        namesView.setText(android.text.TextUtils.join(", ", names));
        if (expanded && !names.isEmpty()) {
            namesView.setVisibility(VISIBLE);
        } else {
            namesView.setVisibility(GONE);
        }
    }

    /**
     * Shows or hides the reaction names next to the count.
     */
    public void setReactionsText(boolean visible) {
        namesView.setVisibility(visible && namesView.length() > 0 ? VISIBLE : GONE);
    }
}
