package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A countdown to an event shown on the home wall.
 */
public class DaysCounter implements Serializable {
    @SerializedName("date")
    private String date;
    /**
     * days is kept as the string received. This class never computes it from date.
     */
    @SerializedName("days")
    private String days;
    @SerializedName("event")
    private String event;
    @SerializedName("image")
    private String image;

    public String getDate() {
        return date;
    }

    public String getDays() {
        return days;
    }

    public String getEvent() {
        return event;
    }

    public String getImage() {
        return image;
    }
}
