package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's working hours setup: schedule, incidences and what the screens may show or allow.
 * Integer flags are read as booleans.
 */
public class WorkingHoursConfig implements Serializable {
    @SerializedName("additional_info")
    private String additionalInfo;
    @SerializedName("all_work_history_hidden")
    private int allWorkHistoryHidden;
    @SerializedName("allow_deferred")
    private int allowDeferred;
    @SerializedName("allow_edition")
    private int allowEdition;
    @SerializedName("allow_planned")
    private int allowPlanned;
    @SerializedName("ask_location")
    private int askLocation;
    @SerializedName("hide_current_status")
    private int hideCurrentStatus;
    @SerializedName("hide_daily")
    private int hideDaily;
    @SerializedName("hide_reminder_working_hours")
    private int hideReminderWorkingHours;
    @SerializedName("hide_weekly")
    private int hideWeekly;
    /**
     * Both lists start empty, so an omitted key gives no incidences or slots rather than null.
     */
    @SerializedName("incidences")
    private ArrayList<WorkingHourIncidence> incidences = new ArrayList<>();
    /**
     * moodIcons and plannedHoursConfig are null when the response omits them.
     */
    @SerializedName("mood_icons")
    private MoodSettings moodIcons;
    @SerializedName("mood_percent")
    private int moodPercent;
    @SerializedName("planned_hours_config")
    private PlannedHoursConfig plannedHoursConfig;
    @SerializedName("timeslot_modified")
    private int timeslotModified;
    @SerializedName("timeslots")
    private ArrayList<Timeslot> timeslots = new ArrayList<>();
    @SerializedName("type")
    private int type;

    /**
     * Returns a new list in the order of timeslots, empty for a weekday with no slots. The weekday
     * is compared as given, so its numbering must match the response.
     */
    public ArrayList<Timeslot> getTimeslotsByDay(int weekday) {
        ArrayList<Timeslot> result = new ArrayList<>();
        for (Timeslot timeslot : timeslots) {
            if (timeslot.getWeekday() == weekday) {
                result.add(timeslot);
            }
        }
        return result;
    }

    /**
     * Scheduled seconds of a weekday: the sum of its slots, each from start to end hour.
     */
    public long getTotalDayDuration(int weekday) {
        // Sum of each slot in seconds. For example, "09:00"-"13:30" adds 16200. A slot whose end
        // is before its start adds a negative amount.
        long total = 0;
        for (Timeslot timeslot : getTimeslotsByDay(weekday)) {
            // Both ends are placed on today's date, so a daylight-saving change between them today
            // shifts the result by an hour.
            total += (timeslot.hourOutToCurrentDate().getTime() - timeslot.hourInToCurrentDate().getTime()) / 1000;
        }
        return total;
    }

    /**
     * Scheduled seconds of the whole week.
     */
    public long getTotalWeekDuration() {
        long total = 0;
        for (Timeslot timeslot : timeslots) {
            // Same per-slot sum, but over every slot regardless of weekday.
            total += (timeslot.hourOutToCurrentDate().getTime() - timeslot.hourInToCurrentDate().getTime()) / 1000;
        }
        return total;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * These three are returned as raw ints, unlike the flags exposed through the is... getters
     * below.
     */
    public int getAllowDeferred() {
        return allowDeferred;
    }

    public int getAllowEdition() {
        return allowEdition;
    }

    public int getAskLocation() {
        return askLocation;
    }

    public ArrayList<WorkingHourIncidence> getIncidences() {
        return incidences;
    }

    public MoodSettings getMoodIcons() {
        return moodIcons;
    }

    public int getMoodPercent() {
        return moodPercent;
    }

    public PlannedHoursConfig getPlannedHoursConfig() {
        return plannedHoursConfig;
    }

    public int getTimeslotModified() {
        return timeslotModified;
    }

    public int getType() {
        return type;
    }

    public boolean isAllWorkHistoryHidden() {
        return AppUtils.isTypeOne(allWorkHistoryHidden);
    }

    public boolean isAllowPlanned() {
        return AppUtils.isTypeOne(allowPlanned);
    }

    public boolean isHideCurrentStatus() {
        return AppUtils.isTypeOne(hideCurrentStatus);
    }

    public boolean isHideDaily() {
        return AppUtils.isTypeOne(hideDaily);
    }

    public boolean isHideReminderWorkingHours() {
        return AppUtils.isTypeOne(hideReminderWorkingHours);
    }

    public boolean isHideWeekly() {
        return AppUtils.isTypeOne(hideWeekly);
    }
}
