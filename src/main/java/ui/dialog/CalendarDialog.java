/*
 * Shows a calendar in a dialog anchored to the bottom of the screen and turns a tapped day into a
 * Date for a SelectionListener. The constructor inflates the layout, binds the views and
 * configures the calendar. Callers may then supply availability data or a date range, and call
 * show(), which creates the AlertDialog and styles its window. Only show() assigns dialog, so
 * closing, dismissIfShowing and dismiss-on-tap all need show() to have run first.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.DialogCalendarBinding;
import app.util.DateUtils;
import app.util.DeviceInfo;
import calendar.AvailabilityCalendar;
import display.DisplayUtils;
import calendar.CalendarCell;
import strings.StringDecoder;

import java.util.Calendar;
import java.util.Date;

public class CalendarDialog extends AlertDialog.Builder {

    private String title;
    private SelectionListener listener;
    private DialogCalendarBinding binding;
    private int width;
    private int color;
    private CalendarEvents calendar;
    /**
     * When true, a day tap closes the dialog after the listener has been told; when false, the
     * dialog stays open for further taps.
     */
    private boolean dismissOnSelect;
    private TextView titleView;
    /**
     * Null until show() stores the dialog that super.show() created.
     */
    private AlertDialog dialog;

    public CalendarDialog(Activity activity, String title, SelectionListener listener, boolean dismissOnSelect, int color) {
        super(activity);
        this.title = title;
        this.listener = listener;
        this.dismissOnSelect = dismissOnSelect;
        // This is 95 percent of the screen width in integer math, so 1080 px gives 1026. It is
        // reused as the window width in show() and, reduced, as the calendar width.
        this.width = (DisplayUtils.getScreenWidth(activity) * 95) / 100;
        this.color = color;
        initView();
    }

    private void notifyDateSelected(int year, int month, int day) {
        // Joins the tapped parts with decoded separators. The month is raised by one before
        // padding, so a callback month of 0 is written as 1.
        String dateString = year + StringDecoder.decode(-161462950269670L) + AppUtils.padTwoDigits(month + 1) + StringDecoder.decode(-161471540204262L) + AppUtils.padTwoDigits(day);
        // Parses the text back with a decoded pattern, so the separators above must match that
        // pattern.
        listener.onDateSelected(DateUtils.parseDate(dateString, StringDecoder.decode(-161480130138854L)));
        if (dismissOnSelect)
            dialog.dismiss();
    }

    private void configureCalendar() {
        titleView.setText(title);
        calendar.setColor(color);
        // Makes the calendar narrower than the dialog by DeviceInfo.dp(24).
        calendar.setWidth(this.width - DeviceInfo.dp(24));
        calendar.setShowYearSelector(true);
        // Routes every day tap to onDayClicked with the year, month, day and cell.
        calendar.setClickCell(this::onDayClicked);
    }

    private void bindViews() {
        titleView = binding.titleHeader;
        calendar = binding.calendar;

        ImageView closeButton = binding.closeButton;
        // Tints the close icon with the same color given to the calendar.
        closeButton.setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

//////////
// Init //
//////////

    private void initView() {
        // Gets the system service named by a decoded string and casts it to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-161394230792934L));
        this.binding = DialogCalendarBinding.inflate(inflater, null, false);
        View view = binding.getRootView();
        setView(view);
        // bindViews must run before configureCalendar, which reads the titleView and calendar
        // fields that bindViews assigns.
        bindViews();
        configureCalendar();

        setOnDismissListener(dialogInterface -> {
        });

        setOnCancelListener(dialogInterface -> {

        });
    }

    /**
     * Needs show() to have run, since dialog is assigned there.
     */
    public void dismissIfShowing() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    public void setEvents(AvailabilityCalendar availabilityCalendar) {
        calendar.setData(availabilityCalendar);
        // Rebuilds so the newly set data is drawn.
        calendar.rebuild();
    }

    public void setSelectedDate(Date date) {
        // Sets a range from the current moment to the given date, then rebuilds the view.
        calendar.setDateRange(Calendar.getInstance().getTime(), date);
        calendar.rebuild();
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // super.show() builds and shows the dialog; the window styling below is applied
        // afterwards.
        dialog = super.show();
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(20);
        dialog.getWindow().setBackgroundDrawable(background);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the other window settings while gravity,
        // width and animation change.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = width;
        params.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

//////////////
// Callback //
//////////////

    private void onDayClicked(int year, int month, int day, CalendarCell cell) {
        // Only the date parts are used; the cell argument is ignored.
        notifyDateSelected(year, month, day);
    }

    private void onCloseClicked(View view) {
        dialog.dismiss();
    }
}
