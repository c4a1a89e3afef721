package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A process (onboarding, procedure) with its actions.
 */
public class Process implements Serializable {
    /**
     * A raw int flag, read through AppUtils.isTypeOne in isBlocked.
     */
    @SerializedName("blocked")
    private int blocked;
    @SerializedName("blocked_msg")
    private String blockedMsg;
    @SerializedName("category_type")
    private String categoryType;
    /**
     * Dates and duration are strings as sent; nothing here parses them.
     */
    @SerializedName("completed_date")
    private String completedDate;
    /**
     * Starts empty, so a process without "config" still gives a list. An explicit JSON null
     * replaces it with null.
     */
    @SerializedName("config")
    private ArrayList<ProcessAction> config = new ArrayList<>();
    @SerializedName("description")
    private String description;
    @SerializedName("duration")
    private String duration;
    @SerializedName("finish_date")
    private String finishDate;
    @SerializedName("group_image")
    private String groupImage;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    /**
     * A double as sent; nothing here limits its range.
     */
    @SerializedName("percent")
    private double percent;
    @SerializedName("subcategory_type")
    private String subcategoryType;

    public String getBlockedMsg() {
        return blockedMsg;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ProcessAction> getConfig() {
        return config;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public double getPercent() {
        return percent;
    }

    public String getSubcategoryType() {
        return subcategoryType;
    }

    public boolean isBlocked() {
        return AppUtils.isTypeOne(blocked);
    }
}
