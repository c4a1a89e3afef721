/*
 * Callback used by both dialogs: CalendarDialog reports a parsed date and ListDialog reports the
 * tapped string.
 */
package ui.dialog;

import java.util.Date;

public interface SelectionListener {
    void onDateSelected(Date date);
    void onItemSelected(String item);
}
