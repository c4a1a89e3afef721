package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner of the home wall.
 */
public class Banner implements Serializable {
    @SerializedName("color")
    private String color;
    /**
     * custom_banner arrives as a JSON boolean, not as an int flag.
     */
    @SerializedName("custom_banner")
    private boolean customBanner;
    /**
     * Returned as the raw int; unlike the int flags of other beans, it is not read as a boolean
     * here.
     */
    @SerializedName("dismissable")
    private int dismissable;
    @SerializedName("id")
    private String id;
    @SerializedName("image_small")
    private String imageSmall;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getColor() {
        return color;
    }

    public boolean isCustomBanner() {
        return customBanner;
    }

    public int getDismissable() {
        return dismissable;
    }

    /**
     * The setters let a banner be filled in code as well as from JSON.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomBanner(boolean customBanner) {
        this.customBanner = customBanner;
    }

    public void setDismissable(int dismissable) {
        this.dismissable = dismissable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
