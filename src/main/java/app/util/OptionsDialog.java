package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.DialogPopupOption;

import java.util.ArrayList;

/**
 * A dialog listing options, each a text in its colour (with its icon when it has one). Tapping an
 * option closes the dialog and runs the option's listener.
 */
public class OptionsDialog {

    private final AlertDialog dialog;

    /**
     * @param cancelable whether a tap outside or the back key closes the dialog
     * @param showIcons whether options show their icons
     * @param showCancel whether a cancel button is added under the options
     */
    public OptionsDialog(Activity activity, String title, String message, ArrayList<DialogPopupOption> options,
                         boolean cancelable, boolean showIcons, boolean showCancel) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = DeviceInfo.dpToPx(16);
        list.setPadding(padding, padding / 2, padding, padding / 2);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(list)
                .setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (showCancel) {
            builder.setNegativeButton(StringUtils.translate("CANCEL"), null);
        }
        dialog = builder.create();

        for (DialogPopupOption option : options) {
            TextView row = new TextView(activity);
            row.setText(option.getText());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(option.getColor());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, padding / 2, 0, padding / 2);
            if (showIcons && option.getIcon() > 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getIcon(), 0, 0, 0);
                row.setCompoundDrawablePadding(padding / 2);
            }
            row.setOnClickListener(v -> onOptionClick(option, v));
            list.addView(row);
        }
    }

    public void show() {
        dialog.show();
    }

    private void onOptionClick(DialogPopupOption option, View view) {
        dialog.dismiss();
        if (option.getListener() != null) {
            option.getListener().onClick(view);
        }
    }
}
