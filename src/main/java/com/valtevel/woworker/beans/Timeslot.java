package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A scheduled working time slot of one weekday, with its start and end hours ("HH:mm").
 */
public class Timeslot implements Serializable {
    @SerializedName("hour_in")
    private String hourIn;
    @SerializedName("hour_out")
    private String hourOut;
    @SerializedName("id")
    private int id;
    @SerializedName("weekday")
    private int weekday;

    /**
     * Today's date at the slot's start hour.
     */
    public Date hourInToCurrentDate() {
        return toCurrentDate(hourIn);
    }

    /**
     * Today's date at the slot's end hour.
     */
    public Date hourOutToCurrentDate() {
        return toCurrentDate(hourOut);
    }

    /**
     * Only hour and minute of "HH:mm" are used, on today's date with seconds zeroed. For example,
     * "09:30" gives today at 09:30:00.000.
     */
    private static Date toCurrentDate(String hour) {
        Calendar calendar = Calendar.getInstance();
        // A null hour gives midnight, and parts after the minutes are ignored. A non-numeric part
        // throws NumberFormatException.
        String[] parts = hour != null ? hour.split(":") : new String[0];
        // Calendar is lenient by default, so "24:00" becomes midnight of the next day instead of
        // failing. "9" alone gives 09:00.
        calendar.set(Calendar.HOUR_OF_DAY, parts.length > 0 ? Integer.parseInt(parts[0].trim()) : 0);
        calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public String getHourIn() {
        return hourIn;
    }

    public String getHourOut() {
        return hourOut;
    }

    public int getId() {
        return id;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setHourIn(String hourIn) {
        this.hourIn = hourIn;
    }

    public void setHourOut(String hourOut) {
        this.hourOut = hourOut;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}
