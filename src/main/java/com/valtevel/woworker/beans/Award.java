package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An award the user received.
 */
public class Award implements Serializable {
    /**
     * Both dates are kept as the strings the server sends and are not parsed here.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private int value;

    public String getDate() {
        return date;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
