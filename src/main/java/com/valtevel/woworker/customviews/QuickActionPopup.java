package com.valtevel.woworker.customviews;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled popup list of actions. A picked action is reported with its position and id; the popup
 * closes on a pick when dismissOnClick is set, and opens and closes with the dialog animation when
 * animated is set.
 */
public class QuickActionPopup {

    public interface OnActionItemClickListener {
        void onItemClick(QuickActionPopup source, int pos, int actionId);
    }

    private final Context context;
    private final List<ActionItem> items = new ArrayList<>();
    private OnActionItemClickListener listener;
    private String title;
    private boolean dismissOnClick;
    private boolean animated;
    private AlertDialog dialog;

    public QuickActionPopup(Context context) {
        this.context = context;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Appends to the items already added, so calling twice lists the items twice. Null is ignored.
     */
    public void addActionItems(List<ActionItem> actionItems) {
        if (actionItems != null) {
            items.addAll(actionItems);
        }
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new dialog from the current items; the field holds the latest one.
     */
    public void show() {
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).getTitle();
        }
        // The list view is reached only once the dialog is shown, so the click handler is set in
        // the show listener.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(titles, null)
                .create();
        // The click is handled on the list itself so that the popup stays open unless
        // dismissOnClick is set.
        dialog.setOnShowListener(d -> dialog.getListView().setOnItemClickListener(
                (parent, view, position, id) -> {
                    if (listener != null) {
                        // The position indexes items, which are in the same order as the titles.
                        listener.onItemClick(this, position, items.get(position).getId());
                    }
                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                }));
        // The window animation is set before show so it also applies to opening.
        if (animated) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(android.R.style.Animation_Dialog);
            }
        }
        dialog.show();
    }
}
