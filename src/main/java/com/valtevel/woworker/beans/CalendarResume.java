package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The totals shown above a vacation calendar.
 */
public class CalendarResume implements Serializable {
    /**
     * type is the int code the server sends; value is kept as text, not as a number.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
