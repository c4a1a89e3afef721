package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A part of the user's score.
 */
public class Score implements Serializable {
    /**
     * Kept as the string the server sends; nothing here parses it into a number.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("total")
    private String total;

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }
}
