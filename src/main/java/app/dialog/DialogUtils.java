/*
 * Shows themed date and time picker dialogs on a BaseActivity. When the activity is null or no
 * longer alive, nothing is shown. The simple date picker delegates to the limited one with both
 * limits set to zero, which means no bounds. After each dialog is shown, its two buttons are
 * recolored with the accent color.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import com.euromaster.myeuromaster.R;

import app.base.BaseActivity;

public class DialogUtils {


    /**
     * Passing 0 for both limits makes the positive-value checks below skip them, so the picker has
     * no bounds.
     */
    public static void showDatePickerSimple(BaseActivity context, DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        showDatePickerWithLimits(context, listener, year, month, day, 0, 0);
    }

    public static void showDatePickerWithLimits(BaseActivity context, DatePickerDialog.OnDateSetListener listener, int year, int month, int day,
                                                long maxDate, long minDate){
        // The dialog is only built for a live, non-null activity; otherwise the call does nothing
        // and the listener never fires.
        if(context != null && context.isAlive()) {

            DatePickerDialog datePicker = new DatePickerDialog(context, R.style.DialogTheme, listener, year, month, day);
            // The limits are epoch milliseconds for the DatePicker, and only positive values are
            // applied, so 0 or a negative value leaves that side unbounded.
            if(maxDate > 0){
                datePicker.getDatePicker().setMaxDate(maxDate);
            }

           if(minDate > 0){
               datePicker.getDatePicker().setMinDate(minDate);
           }
            datePicker.show();
            // AlertDialog buttons exist only once show() has built the dialog, so the recoloring
            // has to come after show().
            datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorAccent));
            datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }


    public static void showTimePicker(BaseActivity context, TimePickerDialog.OnTimeSetListener listener, int hour, int minute){
        if(context != null && context.isAlive()) {
            // The final true argument selects 24-hour display.
            TimePickerDialog timePicker = new TimePickerDialog(context, R.style.DialogTheme, listener,hour, minute, true);
            timePicker.show();
            timePicker.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorAccent));
            timePicker.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }
}
