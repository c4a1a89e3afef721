/*
 * Lays out a row of story actions as TextViews inside a RelativeLayout. Each view is built from an
 * ActionItem that holds an id, up to two icons tinted with the item's color, a label and a click
 * listener. setActions first checks whether the list contains the item with id 1856437, then
 * creates and adds views in list order. Id 1856437 is pinned to the right edge. Id 1856438 sits to
 * its left, or at the right edge when 1856437 is absent. Every other item is chained right of
 * whichever child was added just before it, so list order decides the chain.
 */
package com.valtevel.woworker.customviews.story.actions;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;

import java.util.ArrayList;

import app.util.DeviceInfo;

/**
 * Dynamic list of actions for story
 */
public class ActionsView extends RelativeLayout {

    public ActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An immutable value holder; an icon resource of 0 means that icon is omitted.
     */
    public static class ActionItem {

        private final int itemId;
        private final int iconRes;
        private final int secondIconRes;
        private final String text;
        private final int color;
        private final OnClickListener listener;

        public ActionItem(int id, int icon, int secondIcon, String text, int color, OnClickListener clickListener) {
            itemId = id;
            iconRes = icon;
            secondIconRes = secondIcon;
            this.text = text;
            this.color = color;
            this.listener = clickListener;
        }

        public int getColor() {
            return color;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSecondIconRes() {
            return secondIconRes;
        }

        public int getItemId() {
            return itemId;
        }

        public View.OnClickListener getOnClickListener() {
            return listener;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Returns true as soon as a non-null item has id 1856437; null entries are skipped.
     */
    private boolean hasRightAnchor(ArrayList<ActionItem> itemList) {
        boolean sharePresent = false;
        for (ActionItem item : itemList) {
            if (item != null) {
                if (item.getItemId() == 1856437) {
                    sharePresent = true;
                    break;
                }
            }
        }

        return sharePresent;
    }

    private TextView createActionView(ActionItem actionItem, boolean hasRightAnchor) {
        final TextView textView = new TextView(getContext());
        // The view id is set to the item id, which is what the LEFT_OF and RIGHT_OF rules below
        // refer to.
        textView.setId(actionItem.getItemId());

        final LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        textView.setPadding(0,
                DeviceInfo.dpToPx(5), DeviceInfo.dpToPx(5), DeviceInfo.dpToPx(5)
        );
        textView.setMinWidth(DeviceInfo.dpToPx(55));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextAppearance(getContext(), R.style.TextSmall);
        final Drawable leftDrawable;
        if (actionItem.getIconRes() != 0) {
            leftDrawable = ResourcesCompat.getDrawable(
                    getResources(),
                    actionItem.getIconRes(), null
            );
            if (leftDrawable != null) {
                // mutate gives this view its own drawable state, so the color filter does not tint
                // other users of the same resource.
                leftDrawable.mutate().setColorFilter(actionItem.getColor(), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            leftDrawable = null;
        }

        final Drawable rightDrawable;
        if (actionItem.getSecondIconRes() != 0) {
            rightDrawable = ResourcesCompat.getDrawable(
                    getResources(),
                    actionItem.getSecondIconRes(), null
            );
            if (rightDrawable != null) {
                rightDrawable.mutate().setColorFilter(actionItem.getColor(), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            rightDrawable = null;
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);

        // This is read before the new view is added, so the last child is the previously added
        // action, which may be a right-pinned one if it came earlier in the list.
        final int totalViewCount = getChildCount();
        if (actionItem.getItemId() == 1856437) {
            // This goes at the end right bound
            layoutParams.addRule(ALIGN_PARENT_RIGHT, -1);

        } else if (actionItem.getItemId() == 1856438) {
            // This goes next to the right anchored action if there is any, else at the right bound
            if (hasRightAnchor) {
                layoutParams.addRule(LEFT_OF, 1856437);

            } else {
                layoutParams.addRule(ALIGN_PARENT_RIGHT, -1);
            }
        } else {
            // Otherwise placed after the last added view

            if (totalViewCount > 0) {
                // The first chained item, with no children yet, gets no rule and stays at the
                // top-left.
                layoutParams.addRule(RIGHT_OF, getChildAt(totalViewCount - 1).getId());
                layoutParams.addRule(CENTER_VERTICAL, -1);
            }
        }

        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Adds a view for each given action
     * @param actions a list of actions to display
     */
    public void setActions(ArrayList<ActionItem> actions) {
        final boolean hasRightAnchor = hasRightAnchor(actions);
        for (ActionItem actionItem : actions) {

            if (actionItem != null) {
                final TextView actionView = createActionView(actionItem, hasRightAnchor);

                // The item color is used both for the text here and for the icon tint in
                // createActionView.
                actionView.setText(actionItem.getText());
                actionView.setTextColor(actionItem.getColor());
                actionView.setOnClickListener(actionItem.getOnClickListener());

                addView(actionView);
            }
        }
    }
}
