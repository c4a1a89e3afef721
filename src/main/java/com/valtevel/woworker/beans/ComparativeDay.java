package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One day cell of a labour calendar comparison, with its colours.
 */
public class ComparativeDay implements Serializable {
    /**
     * The day and colours are kept as the strings received and are not parsed here.
     */
    @SerializedName("day")
    private String day;
    @SerializedName("primary_color")
    private String primaryColor;
    @SerializedName("secondary_color")
    private String secondaryColor;

    public String getDay() {
        return day;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * These setters let cells be built in code as well as read from JSON.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
