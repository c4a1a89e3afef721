/*
 * Shows a picker dialog anchored to the bottom of the screen at full screen width as soon as the
 * builder is constructed. The dialog holds a grid with one AttachItemView per requested item type.
 * The stored limits, media flags and PickerCallback are handed to every item view, which handles
 * its own taps. Dismissing the dialog reports back through the same callback.
 */
package ui.attach;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.euromaster.myeuromaster.R;

import java.util.ArrayList;

import app.binding.PickerDialogBinding;

import display.DisplayUtils;

public class AttachDialogBuilder extends AlertDialog.Builder {
    private final PickerCallback listener;
    private final ArrayList<Integer> itemTypes;
    private final int rows;
    private final int columns;
    private final int dialogWidth;
    private final int maxCount;
    private final int maxDuration;
    private final boolean includeAudio;
    private final boolean includeVideo;

    public AttachDialogBuilder(Context context, ArrayList<Integer> itemTypes, int columns, int rows, int maxCount, int maxDuration, boolean includeAudio, boolean includeVideo, PickerCallback listener) {
        super(context);
        this.itemTypes = itemTypes;
        this.columns = columns;
        this.rows = rows;
        this.maxCount = maxCount;
        this.maxDuration = maxDuration;
        this.includeAudio = includeAudio;
        this.includeVideo = includeVideo;
        this.listener = listener;
        // Read once from the screen width; it sizes both the dialog window and every grid cell.
        this.dialogWidth = DisplayUtils.getScreenWidth(context);

        // Runs last because it reads every field set above. The constructor therefore creates and
        // shows the dialog itself.
        this.buildLayout(context);
    }

    private void buildLayout(Context context) {
        PickerDialogBinding binding = PickerDialogBinding.inflate(LayoutInflater.from(context), null, false);

        setView(binding.getRoot());

        // create() picks up the view set just before. Window attributes are then changed on the
        // dialog after it has been shown.
        AlertDialog dialog = create();

        dialog.show();

        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        if (window != null) {
            // copyFrom keeps the window's current attributes and overrides only gravity, width,
            // dim amount and animation style.
            wlp.copyFrom(window.getAttributes());
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = this.dialogWidth;
            wlp.dimAmount = 0.4F;
            wlp.windowAnimations = R.style.DialogAnimation;

            dialog.getWindow().setAttributes(wlp);
        }

        // Clears the behind-window dim flag and swaps the default dialog background for a
        // transparent one.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.grid.setColumnCount(this.columns);
        binding.grid.setRowCount(this.rows);

        // Cells are added in list order. A type with no table entry still adds a cell, which
        // AttachItemView leaves without icon, label or click action.
        for (int itemType : this.itemTypes) {
            AttachItemView view = new AttachItemView(context, dialog, itemType, this.maxCount, this.maxDuration, this.includeAudio, this.includeVideo, listener);
            // Each cell gets an equal share of the width, e.g. 1080 px over 4 columns gives 270
            // px. columns must not be zero, or the integer division throws.
            view.setLayoutParams(new ViewGroup.LayoutParams(this.dialogWidth / this.columns, ViewGroup.LayoutParams.WRAP_CONTENT));

            binding.grid.addView(view);
        }

        // Item views call hide(), which does not dismiss the dialog, so this fires only on a real
        // dismissal.
        dialog.setOnDismissListener(dialogInterface -> onDismiss(dialogInterface));
    }

    /**
     * Any dismissal is reported as onDocumentSelected on the listener.
     */
    private void onDismiss(DialogInterface dialog) {
        this.listener.onDocumentSelected();
    }
}
