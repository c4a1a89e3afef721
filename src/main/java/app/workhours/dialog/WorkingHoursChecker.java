/*
 * Decides whether to prompt the user with a WorkingHourDialog around scheduled working hours.
 * checkPendingTimeslots passes a chain of early returns: feature disabled, day unavailable or
 * planned, a pending alarm, a check stored under five minutes ago, a stored flag. It then tests
 * the previous-day timeslots against the current time. showPrompt creates the dialog and stores it
 * in the BaseActivity's updateHelper field, which it also reads to avoid stacking dialogs.
 */
package app.workhours.dialog;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.beans.Timeslot;

import app.base.BaseActivity;
import app.prefs.EncryptedPrefs;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.util.DateUtils;
import app.util.Logger;

import com.valtevel.woworker.utils.AppUtils;

import notifications.NotificationScheduler;

import strings.StringDecoder;

import java.util.Calendar;
import java.util.Date;

public class WorkingHoursChecker {
    /**
     * Prefix of a per-user preference key; the session id is appended when it is read.
     */
    private static final String LAST_CHECK_KEY = StringDecoder.decode(-329731178992358L);
    private Context context;
    private UserSession session;
    private WorkingHoursStatus workingHourContext;
    /**
     * The day string whose day of week selects the timeslots; reassigned on each pass that gets
     * past the first checks.
     */
    private String lastCheckDay;
    private WorkingHoursListener listener;

    public WorkingHoursChecker(Activity activity, UserSession session, WorkingHoursStatus workingHourContext, WorkingHoursListener listener) {
        // Kept as a Context but cast back to BaseActivity in showPrompt, so the activity passed in
        // must be a BaseActivity.
        this.context = activity;
        this.session = session;
        this.workingHourContext = workingHourContext;
        this.listener = listener;
    }

    public void checkPendingTimeslots() {
        if (!session.getSettings().isWorkingHoursEnabled()) {
            return;
        }

        if (!workingHourContext.isWorkingAvailable() || workingHourContext.isCurrentDayIsPlanned()) {
            return;
        }

        // With no interval, or one not checked in, today's date is formatted; only a checked-in
        // interval supplies its own day.
        if (workingHourContext.getInterval() == null) {
            lastCheckDay = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-329147063440102L));
        } else if (workingHourContext.isCheckedIn()) {
            lastCheckDay = workingHourContext.getInterval().getDay();
        } else {
            lastCheckDay = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-329194308080358L));
        }

        NotificationScheduler notificationScheduler = new NotificationScheduler(context);
        // Stays 0 if the stored value is missing or not a number, making the elapsed time below
        // far over five minutes, so the check continues.
        long lastCheckTimestamp = 0;

        // Any pending alarm the scheduler reports ends the check before prefs are read.
        if (!notificationScheduler.hasNoPendingAlarm(0, 0)) {
            return;
        }

        String lastCheckPreference = EncryptedPrefs.getString(context, LAST_CHECK_KEY + session.getId());
        try {
            lastCheckTimestamp = Long.parseLong(lastCheckPreference);
        } catch (Exception e) {
            // A parse failure is logged and does not stop the method.
            Logger.logError(StringDecoder.decode(-329357516837606L), StringDecoder.decode(-329490660823782L), e);
        }

        // 5 * 60 * 1000 = 300000 milliseconds.
        int FIVE_MINUTES = 5 * 60 * 1000;

        // Example: a timestamp stored 200000 ms ago is within 300000 and stops here; one 400000 ms
        // ago passes.
        if (System.currentTimeMillis() - lastCheckTimestamp <= FIVE_MINUTES) {
            return;
        }

        // A true value under this stored key stops the check.
        if (EncryptedPrefs.getBoolean(context, StringDecoder.decode(-329537905464038L))) {
            return;
        }

        // lastCheckDay is parsed back with a pattern and reduced to a day-of-week index.
        int dayIndex = DateUtils.getDayOfWeek(DateUtils.parseDate(lastCheckDay, StringDecoder.decode(-329683934352102L)));
        // Timeslots come from the day AppUtils.previousValue returns for dayIndex, not from
        // dayIndex itself.
        int previousDay = AppUtils.previousValue(dayIndex);

        for (Timeslot timeslot : workingHourContext.getConfig().getTimeslotsByDay(previousDay)) {
            if (workingHourContext.isCheckedIn()) {
                Date hourOutDate = timeslot.hourOutToCurrentDate();
                // Seconds for the day: the stored day total plus the time since the interval's
                // start, measured now.
                long daySeconds = workingHourContext.getDayTotal() +
                        workingHourContext.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());

                // Checked-in users are prompted within five minutes either side of a timeslot's
                // end, or once the day's seconds exceed the configured total for previousDay.
                if (DateUtils.isWithinMinutesBefore(5, hourOutDate) ||
                        DateUtils.isWithinMinutesAfter(5, hourOutDate) ||
                        daySeconds > workingHourContext.getConfig().getTotalDayDuration(previousDay)) {
                    // The dialog may be requested once per matching timeslot;
                    // showPrompt skips a request while one is already showing.
                    showPrompt(1, 0, null);
                }
            } else {
                // When not checked in, only five minutes either side of the start time count.
                Date hourInDate = timeslot.hourInToCurrentDate();
                if (DateUtils.isWithinMinutesBefore(5, hourInDate) ||
                        DateUtils.isWithinMinutesAfter(5, hourInDate)) {
                    showPrompt(1, 0, null);
                }
            }
        }
    }

    /**
     * The arguments go straight to the WorkingHourDialog constructor; checkPendingTimeslots passes
     * 1, 0 and null.
     */
    public void showPrompt(int automaticOption, int selectedDay, String date) {
        // A new dialog is built only when none is stored or the stored one is not showing, and the
        // activity is not finishing; it then replaces updateHelper, so later calls see it while it
        // is showing.
        if ((((BaseActivity) context).updateHelper == null || !((BaseActivity) context).updateHelper.isDialogShowing()) && (!((BaseActivity) context).isFinishing())) {
            // Rechecked here because this public method can be reached without
            // checkPendingTimeslots.
            if (!session.getSettings().isWorkingHoursEnabled()) {
                return;
            }
            ((BaseActivity) context).updateHelper = new WorkingHourDialog((Activity) context, session, workingHourContext, listener, automaticOption, selectedDay, date);
            ((BaseActivity) context).updateHelper.show();
        }
    }
}
