/*
 * Builds a bottom-anchored dialog where the user picks an incidence type for a working-hours
 * interval from a spinner and adds a comment. The constructor builds everything at once:
 * listeners, spinner entries with a placeholder first, then any incidence the interval already
 * holds. show must run before any button is used, since it stores the AlertDialog that save, close
 * and discard dismiss. Results go back to the WorkingHourDialog: selectIncidence on save,
 * clearIncidence on a confirmed discard.
 */
package app.workhours.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.IncidenceDialogBinding;
import app.dialog.DialogUtils2;
import app.response.WorkingHoursStatus;
import app.util.StringUtils;

import display.DisplayUtils;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class IncidenceSelectionDialog extends AlertDialog.Builder {

    /**
     * Used as the Context for inflation, the adapter and toasts, and cast to BaseActivity for the
     * discard confirmation, so it must be a BaseActivity.
     */
    private final Activity activity;
    /**
     * Source of the configured incidences and of the interval whose incidence is prefilled.
     */
    private final WorkingHoursStatus workingHours;
    /**
     * When true, fillExistingIncidence does not make the discard button visible.
     */
    private final boolean editing;
    /**
     * 95 percent of the screen width, computed once; e.g. 1080 px gives 1080 * 95 / 100 = 1026.
     */
    private final int dialogWidth;
    /**
     * Receives the outcome; this dialog calls only selectIncidence and clearIncidence on it.
     */
    private final WorkingHourDialog callback;
    /**
     * Null until show runs; closeDialog, saveSelectedIncidence and onCloseClicked dismiss through
     * it.
     */
    private AlertDialog dialog;
    private IncidenceDialogBinding binding;
    /**
     * Spinner backing list; index 0 is the placeholder, so spinner positions and list indexes
     * match.
     */
    private List<WorkingHourIncidence> incidences;

    public IncidenceSelectionDialog(Activity activity, WorkingHoursStatus workingHours, boolean editing, WorkingHourDialog callback) {
        super(activity);
        this.activity = activity;
        this.workingHours = workingHours;
        this.editing = editing;
        this.callback = callback;
        // Multiplies before dividing so integer division truncates once; dividing by 100 first
        // would drop the fraction before scaling.
        this.dialogWidth = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        initView();
    }

    private void setupIncidenceAdapter() {
        incidences = new ArrayList<>();
        // placeholder entry shown first; saving it is rejected
        WorkingHourIncidence emptyIncidence = new WorkingHourIncidence();
        // -1 marks the placeholder; saveSelectedIncidence refuses it and findSelectedIndex starts
        // after it.
        emptyIncidence.setId(-1);
        emptyIncidence.setName(StringUtils.translate(StringDecoder.decode(-329958812259046L)));
        incidences.add(emptyIncidence);

        for (WorkingHourIncidence incidence : workingHours.getConfig().getIncidences()) {
            // Incidences of type 3 are left out of the spinner; the rest keep their configured
            // order after the placeholder.
            if (incidence.getType() != 3) {
                incidences.add(incidence);
            }
        }

        // Both overrides replace the base adapter's text with the incidence name and apply the
        // same size and color; getView also centers the closed spinner's label.
        ArrayAdapter<WorkingHourIncidence> adapter = new ArrayAdapter<WorkingHourIncidence>(activity, R.layout.working_hours_incidence_type_view, incidences) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Calling super keeps ArrayAdapter's view recycling and layout inflation; the cast
                // requires that layout's root to be a TextView.
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setText(incidences.get(position).getName());
                tv.setTextSize(16f);
                tv.setTextColor(AppUtils.primaryColor);
                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setText(incidences.get(position).getName());
                tv.setTextSize(16f);
                tv.setTextColor(AppUtils.primaryColor);
                // Only the selected-item view is centered; drop-down rows keep the layout's
                // gravity.
                tv.setGravity(Gravity.CENTER);
                return v;
            }
        };
        // Set before fillExistingIncidence, which needs this adapter for setSelection.
        binding.incidenceSpinner.setAdapter(adapter);
    }

    private void closeDialog() {
        // Tells the caller to drop its incidence before closing; reached only from the discard
        // confirmation.
        callback.clearIncidence();
        dialog.dismiss();
    }

    /**
     * Returns the spinner position whose id matches the interval's selected incidence; if several
     * match, the last one wins, and if none match it returns 0, the placeholder.
     */
    private int findSelectedIndex() {
        // Example: entries [placeholder, id 4, id 9] and a selected incidence with id 9 give 2; an
        // id of 7 gives 0.
        int selected = 0;
        for (int i = 1; i < incidences.size(); i++) {
            // Called only after fillExistingIncidence has confirmed the interval exists and passes
            // existsSelectedIncidence.
            if (incidences.get(i).getId() == workingHours.getInterval().getSelectedIncidence().getId()) {
                selected = i;
            }
        }
        return selected;
    }

    private void fillExistingIncidence() {
        // Without an interval or a selected incidence the dialog keeps its defaults: placeholder
        // selected, empty comment, discard button untouched.
        if (workingHours.getInterval() == null || !workingHours.getInterval().existsSelectedIncidence()) {
            return;
        }

        // Discard is shown only when editing is false and an incidence already exists.
        if (!editing) {
            binding.discardButton.setVisibility(View.VISIBLE);
        }

        // With no configured incidences the spinner holds just the placeholder, so the selection
        // stays at 0.
        if (workingHours.getConfig().getIncidences() != null && workingHours.getConfig().getIncidences().size() > 0) {
            // index already accounts for the placeholder entry
            binding.incidenceSpinner.setSelection(findSelectedIndex());
        }
        // The comment is restored even when the spinner selection above is skipped.
        binding.commentInput.setText(workingHours.getInterval().getSelectedIncidence().getComment());
        // Places the cursor after the restored text.
        binding.commentInput.setSelection(binding.commentInput.getText().length());
    }

    private void bindListeners() {
        // The hint joins three decoded pieces, with only the middle one translated.
        binding.commentInput.setHint(StringDecoder.decode(-329864322978534L) + StringUtils.translate(StringDecoder.decode(-329872912913126L)) + StringDecoder.decode(-329911567618790L));

        binding.discardButton.setOnClickListener(v -> onDiscardClicked(v));

        binding.closeButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(v -> onCloseClicked(v));

        binding.saveButton.setText(StringUtils.translate(StringDecoder.decode(-329920157553382L)));
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        // saveButton is a custom view that takes setOnButtonClickListener rather than
        // setOnClickListener.
        binding.saveButton.setOnButtonClickListener(v -> onSaveClicked(v));
    }

    private void initView() {
        // Inflated with no parent and not attached; setView hands it to the builder for the dialog
        // it creates.
        this.binding = IncidenceDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        this.setView(binding.getRoot());
        bindListeners();
        // Must follow inflation and precede fillExistingIncidence, which reads incidences and
        // selects from the adapter.
        setupIncidenceAdapter();
        fillExistingIncidence();
        // Registered on the builder, so they apply to the dialog show creates; both handlers are
        // empty.
        setOnDismissListener(dialog -> onDismissed(dialog));
        setOnCancelListener(dialog -> onCancelled(dialog));

    }

    private void saveSelectedIncidence() {
        // The selected item is the WorkingHourIncidence from the list itself, including the
        // placeholder at position 0.
        WorkingHourIncidence selectedIncidence = (WorkingHourIncidence) binding.incidenceSpinner.getSelectedItem();
        // Saving the placeholder shows a toast and leaves the dialog open.
        if (selectedIncidence.getId() == -1) {
            Toast.makeText(activity, StringUtils.translate(StringDecoder.decode(-330053301539558L)), Toast.LENGTH_SHORT).show();
            return;
        }
        // The comment is written onto the object held in the config's incidence list, since the
        // spinner list holds the same references.
        selectedIncidence.setComment(binding.commentInput.getText().toString());
        callback.selectIncidence(selectedIncidence);
        // The callback has the incidence before the dialog is dismissed.
        dialog.dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // super.show creates and shows the AlertDialog; keeping it lets the buttons dismiss it.
        dialog = super.show();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is in pixels, not dp.
        gradientDrawable.setCornerRadius(20);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(gradientDrawable);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current attributes so only gravity, width and animations change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        // Width was fixed in the constructor; it is not recomputed if the screen size changes
        // later.
        layoutParams.width = dialogWidth;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    //<editor-fold desc="Event handlers">

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        // Both arguments are ignored; the confirmation listener leads straight to closeDialog.
        closeDialog();
    }

    private void onDiscardClicked(View v) {
        // Opens a confirmation with four translated texts; the listener given here runs
        // onDiscardConfirmed.
        DialogUtils2.showConfirmDialog((BaseActivity) activity, StringUtils.translate(StringDecoder.decode(-330143495852774L)), StringUtils.translate(StringDecoder.decode(-330173560623846L)), StringUtils.translate(StringDecoder.decode(-330246575067878L)), StringUtils.translate(StringDecoder.decode(-330276639838950L)), (dialogInterface, i) -> onDiscardConfirmed(dialogInterface, i));
    }

    private void onCloseClicked(View v) {
        // Closing dismisses without calling the callback, unlike discard and save.
        dialog.dismiss();
    }

    private void onSaveClicked(View v) {
        saveSelectedIncidence();
    }

    /**
     * Empty, so dismissal and cancellation trigger nothing beyond the dialog's own behavior.
     */
    private static void onDismissed(DialogInterface dialog) {

    }

    private static void onCancelled(DialogInterface dialog) {

    }

    //</editor-fold>
}
