/*
 * Builds CellItem values for calendar days, as plain cells and highlighted ones. Each cell shows
 * the day number, and the flags pick its text color, its background and whether it keeps its
 * border. A removed border leaves getBorder returning null, so readers of these cells must check
 * for it.
 */
package app.cell;

import android.content.Context;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

public class CellFactory {

    private final Context context;

    public CellFactory(Context context) {
        this.context = context;
    }

    public CellItem createCell(int day, boolean sameMonth, int borderWidth, int textColor) {
        CellItem cellItem = new CellItem();
        cellItem.setText(String.valueOf(day));
        // Text is always dimmed to half alpha here, whether or not the day is in the shown month.
        cellItem.setTextColor(AppUtils.withAlpha(textColor, 0.5f));
        if (sameMonth) {
            cellItem.getBorder().setStrokeWidth(borderWidth);
        } else {
            cellItem.setBorder(null);
        }
        return cellItem;
    }

    public CellItem createHighlightedCell(int day, boolean hasEvents, int borderWidth, boolean sameMonth, boolean selected) {
        CellItem cellItem = new CellItem();
        cellItem.setText(String.valueOf(day));
        // Selection wins over sameMonth: a selected day gets white text on the primary color, even
        // outside the shown month.
        if (selected) {
            cellItem.setTextColor(context.getResources().getColor(R.color.text_white));
            cellItem.setBackgroundColor(AppUtils.primaryColor);
        } else if (sameMonth) {
            cellItem.setTextColor(AppUtils.primaryColor);
        } else {
            cellItem.setTextColor(context.getResources().getColor(R.color.text_normal));
        }

        if (hasEvents) {
            cellItem.getBorder().setStrokeWidth(borderWidth);
        } else {
            cellItem.setBorder(null);
        }
        return cellItem;
    }
}
