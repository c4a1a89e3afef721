package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The limits for planning working hours ahead.
 */
public class PlannedHoursConfig implements Serializable {
    /**
     * The interval start, end and duration stay as strings; nothing here parses them.
     */
    @SerializedName("planned_interval_time_duration")
    private String plannedIntervalTimeDuration;
    @SerializedName("planned_interval_time_end")
    private String plannedIntervalTimeEnd;
    @SerializedName("planned_interval_time_start")
    private String plannedIntervalTimeStart;
    /**
     * Reads as 0 when the JSON leaves it out.
     */
    @SerializedName("planned_limit_days")
    private int plannedLimitDays;

    public String getPlannedIntervalTimeDuration() {
        return plannedIntervalTimeDuration;
    }

    public String getPlannedIntervalTimeEnd() {
        return plannedIntervalTimeEnd;
    }

    public String getPlannedIntervalTimeStart() {
        return plannedIntervalTimeStart;
    }

    public int getPlannedLimitDays() {
        return plannedLimitDays;
    }
}
