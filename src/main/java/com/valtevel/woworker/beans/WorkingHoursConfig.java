package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's working hours setup: schedule, incidences and what the screens may show or allow. Integer flags are read as booleans.
 */
public class WorkingHoursConfig implements Serializable {
    @SerializedName("additional_info")
    private String additionalInfo;
    @SerializedName("all_work_history_hidden")
    private boolean allWorkHistoryHidden;
    @SerializedName("allow_deferred")
    private int allowDeferred;
    @SerializedName("allow_edition")
    private int allowEdition;
    @SerializedName("allow_planned")
    private boolean allowPlanned;
    @SerializedName("ask_location")
    private int askLocation;
    @SerializedName("hide_current_status")
    private boolean hideCurrentStatus;
    @SerializedName("hide_daily")
    private boolean hideDaily;
    @SerializedName("hide_reminder_working_hours")
    private boolean hideReminderWorkingHours;
    @SerializedName("hide_weekly")
    private boolean hideWeekly;
    @SerializedName("incidences")
    private ArrayList<WorkingHourIncidence> incidences = new ArrayList<>();
    @SerializedName("planned_hours_config")
    private PlannedHoursConfig plannedHoursConfig;
    @SerializedName("timeslot_modified")
    private int timeslotModified;
    @SerializedName("timeslots")
    private ArrayList<Timeslot> timeslots = new ArrayList<>();
    @SerializedName("type")
    private int type;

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
        long total = 0;
        for (Timeslot timeslot : getTimeslotsByDay(weekday)) {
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
            total += (timeslot.hourOutToCurrentDate().getTime() - timeslot.hourInToCurrentDate().getTime()) / 1000;
        }
        return total;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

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
        return allWorkHistoryHidden;
    }

    public boolean isAllowPlanned() {
        return allowPlanned;
    }

    public boolean isHideCurrentStatus() {
        return hideCurrentStatus;
    }

    public boolean isHideDaily() {
        return hideDaily;
    }

    public boolean isHideReminderWorkingHours() {
        return hideReminderWorkingHours;
    }

    public boolean isHideWeekly() {
        return hideWeekly;
    }
}
