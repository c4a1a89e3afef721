package options;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import app.util.DeviceInfo;

/**
 * A spinner over a list of options (shown by their text), tinted with the screen colour. A choice
 * made by the user is reported to the listener; the initial selection is not.
 */
public class OptionsSpinnerView extends LinearLayout {
    private final ArrayList<Object> items;
    private final OptionsSelectionListener listener;
    private final Spinner spinner;
    /**
     * Starts false, so the first onItemSelected is swallowed. That is the one Spinner fires for
     * the initial item.
     */
    private boolean reportSelection;

    public OptionsSpinnerView(Context context, ArrayList<Object> items, OptionsSelectionListener listener, int color) {
        super(context);
        this.items = items;
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setPadding(DeviceInfo.dpToPx(8), DeviceInfo.dpToPx(4), DeviceInfo.dpToPx(8), DeviceInfo.dpToPx(4));
        spinner = new Spinner(context);
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (spinner.getBackground() != null) {
            // The background can be null, so it is tinted only when present.
            spinner.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (reportSelection && listener != null) {
                    // The position indexes the same list the adapter was built from.
                    listener.onOptionSelected(OptionsSpinnerView.this.items.get(position));
                }
                // Reporting resumes after one swallowed callback, whether the next change comes
                // from the user or not.
                reportSelection = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Selects the option without reporting it.
     */
    public void setInitialOption(Object item) {
        int position = items.indexOf(item);
        // Re-selecting the current position fires no callback. The flag is cleared only when the
        // position changes; otherwise the user's next choice would be swallowed. Items not in the
        // list are ignored.
        if (position >= 0 && position != spinner.getSelectedItemPosition()) {
            reportSelection = false;
            spinner.setSelection(position);
        }
    }

    public void setSelectable(boolean selectable) {
        spinner.setEnabled(selectable);
    }

    /**
     * The spinner keeps no state of its own for back to close (its drop-down closes itself), so
     * back may always leave the screen.
     */
    public boolean canGoBack() {
        return true;
    }
}
