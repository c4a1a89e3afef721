package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Another date of an event that repeats.
 */
public class ConcurrentDate implements Serializable {
    /**
     * Already formatted when received. It is shown as is and never parsed.
     */
    @SerializedName("date_formatted")
    private String dateFormatted;

    public String getDateFormatted() {
        return dateFormatted;
    }
}
