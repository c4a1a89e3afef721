/*
 * Describes the user's current working-hours state as parsed from JSON: enabled and suspended
 * flags, the latest interval, day and week totals against their durations, mood settings,
 * availability and a config object. Checked-in state comes from the interval, where an interval
 * whose out date is empty counts as open. Many getters are aliases: getLastCheck, getCurrentDay
 * and getCurrentEntry return the same interval, getSettings and getSchedule return the same
 * config, and the seconds getters return the day and week fields. Setters replace the interval and
 * config after parsing, and a new interval changes what isCheckedIn and isStarted report.
 */
package app.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class WorkingHoursStatus extends ApiResponse {

    @SerializedName("check_out_mood")
    private int checkOutMood;

    @SerializedName("enabled")
    private int enabled;

    @SerializedName("suspended")
    private int suspended;
    /**
     * Static, so Gson neither reads nor writes it; the string is decoded once at class
     * initialization.
     */
    public static final String TAG = StringDecoder.decode(-559099612467942L);

    /**
     * Null when the payload has no interval, which makes isCheckedIn and isStarted return false.
     */
    @SerializedName("interval")
    private Interval interval;

    @SerializedName("day_duration")
    private int dayDuration;

    @SerializedName("week_duration")
    private int weekDuration;

    @SerializedName("day_total")
    private int dayTotal;

    @SerializedName("week_total")
    private int weekTotal;

    @SerializedName("introduction")
    private int introduction;

    /**
     * The implicit constructor runs this initializer, so a missing key keeps the decoded default.
     */
    @SerializedName("last_date_out")
    private String lastDateOut = StringDecoder.decode(-559095317500646L);

    @SerializedName("show_mood")
    private int showMood;

    /**
     * isWorkingAvailable compares this value with 3; the default 0 counts as available.
     */
    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("current_day_is_planned")
    private int currentDayIsPlanned;

    @SerializedName("config")
    private WorkingHoursConfig config;

    @SerializedName("hide_in_out_status_button")
    private int hideInOutStatusButton;

    public boolean isCurrentDayIsPlanned() {
        return AppUtils.isTypeOne(this.currentDayIsPlanned);
    }

    public int getDayDuration() {
        return dayDuration;
    }

    public int getDayTotal() {
        return dayTotal;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getIntroduction() {
        return introduction;
    }

    public String getLastDateOut() {
        return lastDateOut;
    }

    public int getShowMood() {
        return showMood;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public int getWeekDuration() {
        return weekDuration;
    }

    public int getWeekTotal() {
        return weekTotal;
    }

    public WorkingHoursConfig getConfig() {
        return config;
    }

    /**
     * Reads the same dayTotal field that getDaySeconds and getAccumulatedSeconds return.
     */
    public boolean isDayTotalZero() {
        return dayTotal == 0;
    }

    public boolean isHideInOutStatusButton() {
        return AppUtils.isTypeOne(hideInOutStatusButton);
    }

    /**
     * Comprueba si la disponibilidad del usuario es distinta del estado 3
     *
     * @return True si la disponibilidad del usuario no es 3, False cc
     */
    public boolean isWorkingAvailable() {
        // Only the exact value 3 yields false; for example, 0, 1 or 4 all return true.
        return getUserAvailability() != 3;
    }

    /**
     * Comprueba si hay un intervalo abierto, es decir, sin fecha de salida
     *
     * @return True si el intervalo existe y no tiene fecha de salida, False cc
     */
    public boolean isCheckedIn() {
        // TextUtils.isEmpty treats null and an empty string alike, so an interval with either kind
        // of out date counts as open, while an interval with a filled out date returns false.
        return getInterval() != null && TextUtils.isEmpty(getInterval().getDateOut());
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public void setConfig(WorkingHoursConfig config) {
        this.config = config;
    }

    /**
     * The latest check-in/check-out interval.
     */
    public Interval getLastCheck() {
        return interval;
    }

    public Interval getCurrentDay() {
        return interval;
    }

    public Interval getCurrentEntry() {
        return interval;
    }

    public WorkingHoursConfig getSettings() {
        return config;
    }

    public WorkingHoursConfig getSchedule() {
        return config;
    }

    /**
     * Seconds worked today.
     */
    public int getDaySeconds() {
        return dayTotal;
    }

    /**
     * Seconds worked today before the current interval.
     */
    public int getAccumulatedSeconds() {
        // Returns dayTotal, the same value as getDaySeconds.
        return dayTotal;
    }

    public int getWeekSeconds() {
        return weekTotal;
    }

    /**
     * Seconds to work today.
     */
    public int getDayGoalSeconds() {
        return dayDuration;
    }

    public int getWeekGoalSeconds() {
        return weekDuration;
    }

    /**
     * The working day is started while the last interval is still open.
     */
    public boolean isStarted() {
        return isCheckedIn();
    }

    public boolean isMoodOnCheckIn() {
        return AppUtils.isTypeOne(showMood);
    }

    /**
     * Raw integer, unlike showMood, which isMoodOnCheckIn turns into a boolean.
     */
    public int getCheckOutMoodFlag() {
        return checkOutMood;
    }

    public boolean isEnabled() {
        return AppUtils.isTypeOne(enabled);
    }

    public boolean isSuspended() {
        return AppUtils.isTypeOne(suspended);
    }
}
