package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a calendar legend.
 */
public class Legend implements Serializable {
    /**
     * The colour is the server's string as sent, and nothing here parses or checks it.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("name")
    private String name;

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
