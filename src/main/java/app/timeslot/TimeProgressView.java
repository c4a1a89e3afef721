/*
 * Draws a tile showing worked time against a goal with a progress view. Mode 0 shows an inactive
 * summary, mode 1 shows the day total and mode 2 shows the week total. init derives the day string
 * and elapsedSeconds from the attendance state and the break flag, sizes the container, then picks
 * a binder from displayMode. The active and completed binders wait 300 ms, then draw green
 * progress toward the goal. The matching schedule method runs a red overtime refresh, either at
 * once when the progress is 0 or 2.5 s later. Every total subtracts the last check's duration
 * whenever hasBreak is set.
 */
package app.timeslot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;

import app.binding.TimeProgressBinding;

import app.response.WorkingHoursStatus;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class TimeProgressView extends LinearLayout {

    private WorkingHoursStatus attendance;


    /**
     * Snapshot of the day's seconds taken in init; later updates reuse it rather than reading
     * attendance again.
     */
    private int baseSeconds;
    /**
     * Seconds added on top of the stored totals; it is 0 whenever there is no last check, or the
     * user is checked out without a break.
     */
    private long elapsedSeconds;
    private Date startDate;
    /**
     * Formatted date string that bindActive and bindCompleted parse back to build the title.
     */
    private String day;
    private boolean hasBreak;

    /**
     * 0 selects inactive, 1 active and 2 completed; any other value binds nothing.
     */
    private int displayMode;

    /**
     * Width in pixels given to the container; applyHeight derives the height from it.
     */
    private int widthPx;

    private TimeProgressBinding binding;

    public TimeProgressView(Context context, WorkingHoursStatus attendance, boolean hasBreak, int displayMode, int widthPx, Date startDate) {
        super(context);
        this.attendance = attendance;
        this.hasBreak = hasBreak;
        this.displayMode = displayMode;
        this.widthPx = widthPx;
        this.startDate = startDate;
        init();
    }

    private void init() {

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(
                        StringDecoder.decode(-197098293924582L));

        binding = TimeProgressBinding.inflate(inflater,this,true);

        baseSeconds = attendance.getDaySeconds();

        // With no last check, the tile uses today's date and counts nothing as elapsed.
        if (attendance.getLastCheck() == null) {
            day = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-197167013401318L));
            elapsedSeconds = 0;
        } else {

            if (attendance.isCheckedIn()) {
                day = attendance.getLastCheck().getDay();

                // During a break, this counts from startDate to now; a startDate 90 minutes ago
                // gives 5400 seconds.
                if (hasBreak) {
                    long msDifference = DateUtils.millisBetween(startDate, Calendar.getInstance().getTime());
                    elapsedSeconds = msDifference / 1000;
                } else
                    elapsedSeconds = attendance.getLastCheck().getElapsedSecondsFromInitDate(startDate);

            } else {

                // When checked out with a break, this counts the span from the check-in time to
                // startDate.
                if (hasBreak) {

                    day = attendance.getLastCheck().getDay();

                    Date inDateTime = DateUtils.parseDate(attendance.getLastCheck().getDateIn());
                    long msDifference = DateUtils.millisBetween(inDateTime, startDate);

                    elapsedSeconds = msDifference / 1000;

                } else {
                    day = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-197214258041574L));
                    elapsedSeconds = 0;
                }
            }

        }

        // The container must be sized before the mode binders run; bindCompleted then changes the
        // margins of the same layout params.
        applyHeight();

        switch (displayMode) {

            case 0:
                bindInactive();
                break;
            case 1:
                bindActive();
                break;
            case 2:
                bindCompleted();
                break;
        }
    }

    private void bindActive() {

        // Square corners while checked in or on a break; otherwise the left corners are rounded by
        // 12 px.
        if (attendance.isCheckedIn() || hasBreak) {
            applyRoundedBackground(
                    binding.containerLayout,
                    0,0,0,0
            );
        } else {
            applyRoundedBackground(
                    binding.containerLayout,
                    12, 0, 0, 12
            );
        }

        binding.progressLayout.setVisibility(VISIBLE);
        binding.summaryLayout.setVisibility(GONE);

        Date date = DateUtils.parseDate(day, StringDecoder.decode(-197463366144742L));

        boolean isToday = DateUtils.isToday(date);

        if (isToday)
            binding.titleText.setText(StringUtils.resolveString(StringDecoder.decode(-197510610784998L)));
        else
            binding.titleText.setText(DateUtils.formatDateRange(day, StringDecoder.decode(-197536380588774L), StringDecoder.decode(-197583625229030L)));

        long currentSeconds;

        // A break subtracts the last check's duration. For example, a base of 3600 plus 1800
        // elapsed, minus a duration of 600, shows 4800 seconds.
        if (hasBreak) {
            long realSeconds;
            realSeconds = baseSeconds + elapsedSeconds;
            currentSeconds = realSeconds - this.attendance.getLastCheck().getDuration();

            binding.workedText.setText(AppUtils.formatDuration(currentSeconds));
        } else {
            currentSeconds = baseSeconds + elapsedSeconds;
            binding.workedText.setText(AppUtils.formatDuration(currentSeconds));
        }


        long totalSeconds = this.attendance.getDayGoalSeconds();
        binding.goalText.setText(
                AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-197656639673062L)), AppUtils.formatDuration(totalSeconds)));

        // With no goal, the worked text is enlarged and the progress and goal texts are hidden,
        // which also avoids the overtime scheduling.
        if (totalSeconds == 0) {
            binding.workedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.goalText.setVisibility(View.INVISIBLE);
        } else {
            // The no-argument Handler posts to the calling thread's looper, so this must run on a
            // looper thread such as the UI thread.
            Handler waitForViewToLoad = new Handler();
            waitForViewToLoad.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleActiveUpdate(computeActiveProgress());
                }
            }, 300);
        }

    }

    private void bindCompleted() {

        // Only the right corners are rounded, the mirror of bindInactive.
        applyRoundedBackground(
                binding.containerLayout,
                0,12, 12,0
        );

        binding.progressLayout.setVisibility(VISIBLE);
        binding.summaryLayout.setVisibility(GONE);


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.containerLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        binding.containerLayout.setLayoutParams(params);

        Date now = Calendar.getInstance().getTime();
        Date date = DateUtils.parseDate(day, StringDecoder.decode(-197695294378726L));
        // Only the day-of-year numbers are compared, so the same day number in another year also
        // counts as today.
        if (DateUtils.dayOfYear(now) == DateUtils.dayOfYear(date)) {
            binding.titleText.setText(StringUtils.resolveString(StringDecoder.decode(-197742539018982L)));
        } else {
            // The fallback title appends the numeric day of the year; for example, a date on day
            // 45 appends 45.
            binding.titleText.setText(StringUtils.resolveString(StringDecoder.decode(-197785488691942L)) + StringDecoder.decode(-197806963528422L) + DateUtils.dayOfYear(date));
        }

        long currentSeconds;

        // The week total plus elapsed time, with the last check's duration removed during a break.
        if (hasBreak) {
            long realSeconds;
            realSeconds = this.attendance.getWeekSeconds() + elapsedSeconds;
            currentSeconds = realSeconds - this.attendance.getLastCheck().getDuration();

            binding.workedText.setText(AppUtils.formatDuration(currentSeconds));
        } else {
            currentSeconds = this.attendance.getWeekSeconds() + elapsedSeconds;
            binding.workedText.setText(AppUtils.formatDuration(currentSeconds));
        }

        long totalSeconds = this.attendance.getWeekGoalSeconds();
        binding.goalText.setText(
                AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-197815553463014L)), AppUtils.formatDuration(totalSeconds))
        );

        if (totalSeconds == 0) {
            binding.workedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.progressView.setVisibility(View.INVISIBLE);
            binding.goalText.setVisibility(View.INVISIBLE);
        } else {
            Handler waitForViewToLoad = new Handler();
            waitForViewToLoad.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleCompletedUpdate(computeCompletedProgress());
                }
            }, 300);
        }


    }

    // With no progress yet the overtime check runs at once, otherwise after a delay.
    private void scheduleActiveUpdate(final int progress) {
        if (progress == 0)
            refreshActive();

        // A handler is posted in both cases, but its runnable only acts when progress is nonzero.
        // Progress is capped at 100, so a met goal still waits the 2.5 s.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progress != 0)
                    refreshActive();
            }
        }, 2500);
    }

    private void bindInactive() {

        // Left corners are rounded, and only the summary block is visible.
        applyRoundedBackground(
                binding.containerLayout,
                12, 0, 0, 12
        );

        binding.progressLayout.setVisibility(GONE);
        binding.summaryLayout.setVisibility(VISIBLE);

        binding.titleText.setText(StringUtils.resolveString(StringDecoder.decode(-197261502681830L)));

        binding.elapsedText.setText(AppUtils.formatDuration(elapsedSeconds));

        // Reads getLastCheck() without a null check, so mode 0 requires a last check to exist.
        binding.lastCheckInText.setText(
                AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-197334517125862L)), DateUtils.formatDateTime(attendance.getLastCheck().getDateIn(), StringDecoder.decode(-197377466798822L)))
        );

        // Shows startDate itself rather than the day string.
        binding.checkInDayText.setText(
                AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-197403236602598L)), DateUtils.formatDate(startDate, StringDecoder.decode(-197437596340966L)))
        );
    }

    private void scheduleCompletedUpdate(final int progress) {
        if (progress == 0)
            refreshCompleted();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progress != 0)
                    refreshCompleted();
            }
        }, 2500);
    }


    private void applyHeight() {

        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) binding.containerLayout.getLayoutParams();
        params.width = widthPx;

        // The height is the smaller of the width and 120 dp, plus 40 dp; a 100 dp width gives 140
        // dp, and any width of 120 dp or more gives 160 dp.
        if (params.width < DeviceInfo.dpToPx(120))
            params.height = params.width + DeviceInfo.dpToPx(40);
        else
            params.height = DeviceInfo.dpToPx(120) + DeviceInfo.dpToPx(40);

        binding.containerLayout.setLayoutParams(params);
    }

    // Once the goal is exceeded, the progress shows the overtime in red.
    private void refreshActive() {
        long totalSeconds = this.attendance.getDayGoalSeconds();

        long seconds = 0;

        if (hasBreak) {
            long realSeconds = baseSeconds + elapsedSeconds;
            seconds = realSeconds - this.attendance.getLastCheck().getDuration();
        } else {
            seconds = baseSeconds + elapsedSeconds;
        }

        // What remains is the overtime past the day goal; a value of zero or less leaves the green
        // progress untouched.
        seconds -= totalSeconds;

        if (seconds > 0) {
            int value = 0;
            // Overtime is shown as a percent of the goal. For a goal of 28800 and 32400 worked,
            // the overtime is 3600, which gives 12.
            if (totalSeconds>0)
                value = percentOf(seconds, totalSeconds);
            else
                value = 100;

            setProgressRed();
            setProgressValue(value);
        }
    }

    private int computeActiveProgress() {
        long totalSeconds = this.attendance.getDayGoalSeconds();
        long seconds = 0;
        if (hasBreak) {
            long realSeconds = baseSeconds + elapsedSeconds;
            seconds = realSeconds - this.attendance.getLastCheck().getDuration();
        } else {
            seconds = baseSeconds + elapsedSeconds;
        }

        // The percent is capped at 100 and returned, so scheduleActiveUpdate can tell whether any
        // progress exists.
        int value = percentOf(seconds, totalSeconds);

        setProgressGreen();
        setProgressValue(value);

        return value;
    }

    private void applyRoundedBackground(LinearLayout linearLayout, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getContext().getResources().getColor(R.color.table_header));
        // GradientDrawable expects x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so each argument is repeated.
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        linearLayout.setBackground(shape);
    }

    private void refreshCompleted() {
        // Same rule as refreshActive, measured against the week goal and the week total.
        long totalSeconds = this.attendance.getWeekGoalSeconds();
        long seconds = 0;
        if (hasBreak) {
            long realSeconds = this.attendance.getWeekSeconds() + elapsedSeconds;
            seconds = realSeconds - this.attendance.getLastCheck().getDuration();
        } else {
            seconds = this.attendance.getWeekSeconds() + elapsedSeconds;
        }

        seconds -= totalSeconds;

        if (seconds > 0) {
            int value = 0;
            if (totalSeconds>0)
                value = percentOf(seconds, totalSeconds);
            else
                value = 100;

            setProgressRed();
            setProgressValue(value);
        }
    }

    /**
     * The weekly counterpart of computeActiveProgress; it paints green and returns the capped
     * percent.
     */
    private int computeCompletedProgress(){
        long totalSeconds = this.attendance.getWeekGoalSeconds();
        long seconds = 0;
        if (hasBreak) {
            long realSeconds = this.attendance.getWeekSeconds() + elapsedSeconds;
            seconds = realSeconds - this.attendance.getLastCheck().getDuration();
        } else {
            seconds = this.attendance.getWeekSeconds() + elapsedSeconds;
        }
        int value = percentOf(seconds, totalSeconds);

        setProgressGreen();
        setProgressValue(value);

        return value;
    }


    public void setProgressGreen() {
        binding.progressView.setProgressColor(getContext().getResources().getColor(R.color.green));
        binding.progressView.setExternalColor(Color.LTGRAY);
    }

    public void setProgressRed() {
        // Resets the progress view before recolouring, then sets the outer colour to the same
        // green used for normal progress.
        binding.progressView.reset();
        binding.progressView.setProgressColor(getContext().getResources().getColor(R.color.red));
        binding.progressView.setExternalColor(getContext().getResources().getColor(R.color.green));
    }

    // Percentage of total reached by current, capped at 100.
    private int percentOf(long current, long total) {
            if (total != 0) {
                // The current value is rounded by AppUtils.roundToMinute before scaling, and
                // integer division truncates. For example, a rounded 5400 against 28800 gives
                // 540000 / 28800 = 18.
                int value = (int) (AppUtils.roundToMinute(current)*100/total);
                if (value > 100)
                    value = 100;

                return value;
            }
            return 0;
    }


    public void setProgressValue(int progress)
    {
        binding.progressView.setProgress(progress);
    }

}
