package searchui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Hashtag;

import java.util.List;

import app.util.DeviceInfo;

/**
 * All the results of a search in one list, without the group sections of FilterPicker. Tapping a
 * hashtag searches for it on the screen that shows the picker.
 */
public class AreaPicker extends LinearLayout {

    public AreaPicker(Context context, List<Object> items) {
        super(context);
        setOrientation(VERTICAL);
        // Rows get 16dp of padding at the sides and 8dp above and below.
        int padding = DeviceInfo.dpToPx(16);

        for (Object item : items) {
            TextView row = new TextView(context);
            row.setText(ResultsAdapter.describe(item));
            row.setPadding(padding, DeviceInfo.dpToPx(8), padding, DeviceInfo.dpToPx(8));
            // Only hashtags get a click action, and only when the picker's context is a
            // ServiceView. Other rows are text only.
            if (item instanceof Hashtag && context instanceof ServiceView) {
                // The term is read once at build time, and a tap searches for that value.
                String term = ((Hashtag) item).getHashtag();
                row.setOnClickListener(v -> ((ServiceView) context).searchFor(term));
            }
            addView(row);
        }
    }
}
