package cells;

import calendar.CalendarCell;

/**
 * Click on a day cell of a month calendar.
 */
public interface CellClickListener {

    /**
     * Passes the tapped day's date along with its cell.
     */
    void onCellClick(int year, int month, int day, CalendarCell cell);
}
