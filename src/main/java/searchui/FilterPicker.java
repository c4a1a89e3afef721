package searchui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Hashtag;

import java.util.HashMap;
import java.util.List;

import app.util.DeviceInfo;

/**
 * The search results, or the filters before a search, as titled sections: label i heads the
 * items under key i of the map. Tapping a hashtag searches for it on the screen that shows the
 * picker.
 */
public class FilterPicker extends LinearLayout {

    /**
     * Stays true until a section with at least one item is added.
     */
    private boolean empty = true;

    public FilterPicker(Context context, List<String> labels, HashMap<Integer, Object> map) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DeviceInfo.dpToPx(16);

        // The labels drive the loop. A map key with no matching label is never shown, and a label
        // whose value is not a non-empty list gets no header.
        for (int i = 0; i < labels.size(); i++) {
            Object group = map.get(i);
            // A value that is not a list is skipped just like an empty list.
            if (!(group instanceof List) || ((List<?>) group).isEmpty()) {
                continue;
            }
            empty = false;

            TextView header = new TextView(context);
            header.setText(labels.get(i));
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Headers have 4dp below them, and the row that follows adds 8dp of its own above.
            header.setPadding(padding, padding, padding, DeviceInfo.dpToPx(4));
            addView(header);

            for (Object item : (List<?>) group) {
                addView(createRow(context, item, padding));
            }
        }
    }

    private TextView createRow(Context context, Object item, int padding) {
        TextView row = new TextView(context);
        row.setText(ResultsAdapter.describe(item));
        row.setPadding(padding, DeviceInfo.dpToPx(8), padding, DeviceInfo.dpToPx(8));
        // Only hashtags get a click action, and only when the picker's context is a ServiceView.
        if (item instanceof Hashtag && context instanceof ServiceView) {
            String term = ((Hashtag) item).getHashtag();
            row.setOnClickListener(v -> ((ServiceView) context).searchFor(term));
        }
        return row;
    }

    /**
     * True when no section has items: SearchPresenter then keeps the picker on screen and only
     * updates the filter toggle, and shows this picker otherwise.
     */
    public boolean hasItems() {
        return empty;
    }
}
