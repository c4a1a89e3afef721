package com.valtevel.woworker.customviews;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * List of actions in a dialog. The listener decides whether a picked action closes it.
 */
public class ActionDialog {

    public interface OnActionSelectedListener {
        /**
         * Returns true when the dialog should close.
         */
        boolean onActionSelected(ActionItem item);
    }

    private final AlertDialog dialog;

    public ActionDialog(Context context, final List<ActionItem> items,
                        final OnActionSelectedListener listener) {
        // Titles keep the order of items, so a clicked position indexes items directly.
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).getTitle();
        }
        // No click listener is given here, so item clicks are left to the handler set when the
        // dialog is shown; the list view exists only once the dialog is shown.
        dialog = new AlertDialog.Builder(context)
                .setItems(titles, null)
                .create();
        // The click is handled on the list itself so that the dialog stays open unless the
        // listener asks to close it.
        dialog.setOnShowListener(d -> dialog.getListView().setOnItemClickListener(
                (parent, view, position, id) -> {
                    // Without a listener, any pick closes the dialog.
                    if (listener == null || listener.onActionSelected(items.get(position))) {
                        dialog.dismiss();
                    }
                }));
    }

    public void show() {
        dialog.show();
    }
}
