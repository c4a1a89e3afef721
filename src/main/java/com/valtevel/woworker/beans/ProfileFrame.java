package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A frame for the profile picture.
 */
public class ProfileFrame implements Serializable {
    @SerializedName("empty_frame")
    private int emptyFrame;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the raw emptyFrame int through AppUtils.isTypeOne.
     */
    public boolean isEmptyFrame() {
        return AppUtils.isTypeOne(emptyFrame);
    }
}
