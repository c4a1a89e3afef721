/*
 * Builds calendar day cells, with a helper that sets a chosen text color either as is or at half
 * alpha. In highlighted cells sameMonth gives the primary background with white text; otherwise
 * hasEvents picks the primary text color and the default color is used last. isToday keeps the
 * border with markerSize as its width, and any other day has its border set to null.
 */
package app.cell;

import android.content.Context;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

public class StyledCellFactory {

    private final Context context;

    public StyledCellFactory(Context context) {
        this.context = context;
    }

    /**
     * Uses the color as is when the flag is true, and at half alpha when it is false.
     */
    private void applyTextColor(CellItem cell, boolean sameMonth, int color) {
        if (!sameMonth) {
            cell.setTextColor(AppUtils.withAlpha(color, 0.5f));
        } else {
            cell.setTextColor(color);
        }
    }

    public CellItem createCell(int dayOfMonth, boolean sameMonth, int markerSize, int markerColor) {
        CellItem cellItem = new CellItem();
        cellItem.setText(String.valueOf(dayOfMonth));
        // Text is dimmed to half alpha in every case, using markerColor.
        cellItem.setTextColor(AppUtils.withAlpha(markerColor, 0.5f));
        if (sameMonth) {
            cellItem.getBorder().setStrokeWidth(markerSize);
        } else {
            cellItem.setBorder(null);
        }
        return cellItem;
    }

    public CellItem createHighlightedCell(int dayOfMonth,
                                          boolean isToday,
                                          int markerSize,
                                          boolean hasEvents,
                                          boolean sameMonth,
                                          int defaultDayTextColor,
                                          boolean sundayColor) {
        CellItem cellItem = new CellItem();

        cellItem.setText(String.valueOf(dayOfMonth));

        if (sameMonth) {
            cellItem.setBackgroundColor(AppUtils.primaryColor);
            // The sundayColor value goes into applyTextColor's flag, so the white text is set at
            // half alpha whenever sundayColor is false.
            applyTextColor(cellItem, sundayColor, context.getResources().getColor(R.color.text_white));
        } else if (hasEvents) {
            applyTextColor(cellItem, sundayColor, AppUtils.primaryColor);
        } else {
            applyTextColor(cellItem, sundayColor, defaultDayTextColor);
        }

        if (isToday) {
            cellItem.getBorder().setStrokeWidth(markerSize);
        } else {
            cellItem.setBorder(null);
        }

        return cellItem;
    }
}
