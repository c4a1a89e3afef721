package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of award, with its name and image.
 */
public class AwardType implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
