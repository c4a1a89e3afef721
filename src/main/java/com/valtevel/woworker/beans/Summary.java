package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The counts of the user's own posts shown on the home wall.
 */
public class Summary implements Serializable {
    /**
     * The three counts are taken as sent; nothing checks that they are consistent with each other.
     */
    @SerializedName("published")
    private int published;
    @SerializedName("reviewed")
    private int reviewed;
    @SerializedName("sent")
    private int sent;

    public int getPublished() {
        return published;
    }

    public int getReviewed() {
        return reviewed;
    }

    public int getSent() {
        return sent;
    }
}
