package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image URL with its width and height.
 */
public class ImageSize implements Serializable {
    @SerializedName("height")
    private int height;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;

    /**
     * Gson uses this constructor, so width and height stay 0 if the JSON lacks them; check them
     * before dividing by either.
     */
    public ImageSize() {
    }

    public ImageSize(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }
}
