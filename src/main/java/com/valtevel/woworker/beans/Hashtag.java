package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A hashtag and how often it is used.
 */
public class Hashtag implements Serializable {
    @SerializedName("hashtag")
    private String hashtag;
    /**
     * This is how many times the hashtag is used, and it reads 0 when the JSON omits it.
     */
    @SerializedName("total")
    private int total;

    public String getHashtag() {
        return hashtag;
    }

    public int getTotal() {
        return total;
    }
}
