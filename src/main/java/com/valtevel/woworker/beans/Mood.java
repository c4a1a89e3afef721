package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The mood check shown on the home wall.
 */
public class Mood implements Serializable {
    /**
     * Both fields have setters, so a mood can be filled in on the device as well as read from
     * JSON.
     */
    @SerializedName("text")
    private String text;
    @SerializedName("image")
    private String image;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
