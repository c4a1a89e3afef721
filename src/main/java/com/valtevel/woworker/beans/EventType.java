package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of event, with its colour and icon.
 */
public class EventType implements Serializable {
    /**
     * The colour is the server's string, not a resolved colour int.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
