package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's response to a version of a legal text.
 */
public class LegalResponse implements Serializable {
    /**
     * This stays a raw int, unlike Legal, which reads its accepted flag as a boolean.
     */
    @SerializedName("accepted")
    private int accepted;
    @SerializedName("date")
    private String date;

    public int getAccepted() {
        return accepted;
    }

    public String getDate() {
        return date;
    }
}
