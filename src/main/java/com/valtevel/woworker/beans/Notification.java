package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * One notification of the user's alerts. Notifications sort newest first by their UTC date.
 */
public class Notification implements Serializable, Comparable<Notification> {
    @SerializedName("action")
    private int action;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("area_image")
    private String areaImage;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("category")
    private String category;
    @SerializedName("date_utc")
    private String dateUtc;
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("featured_content")
    private int featuredContent;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("option")
    private String option;
    @SerializedName("read")
    private int read;
    @SerializedName("text")
    private String text;

    /**
     * Uses reverse string order, so newest-first holds only while the date strings sort in the
     * same order as time.
     */
    @Override
    public int compareTo(Notification other) {
        // A null date compares as "", so it sorts after every dated notification. Equal dates, or
        // two null dates, compare as 0.
        String mine = dateUtc != null ? dateUtc : "";
        // other itself must not be null, or this line throws NullPointerException.
        String theirs = other.dateUtc != null ? other.dateUtc : "";
        return theirs.compareTo(mine);
    }

    public int getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaImage() {
        return areaImage;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCategory() {
        return category;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getOption() {
        return option;
    }

    public String getText() {
        return text;
    }

    /**
     * The flags stay as the raw ints from JSON and are read through AppUtils.isTypeOne.
     */
    public boolean isFeaturedContent() {
        return AppUtils.isTypeOne(featuredContent);
    }

    public boolean isRead() {
        return AppUtils.isTypeOne(read);
    }
}
