package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An information card of the working hours screen.
 */
public class WorkingHourCard implements Serializable {
    /**
     * Both values are null when the response omits them, and there are no setters.
     */
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("text")
    private String text;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }
}
