package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A survey shown in the what's-up prompt.
 */
public class WhatsupSurvey implements Serializable {
    @SerializedName("group_image")
    private String groupImage;
    @SerializedName("group_name")
    private String groupName;
    /**
     * The id is a string, not an int.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    /**
     * No raw getter; isMandatory() passes the value to AppUtils.isTypeOne. Fields stay null or 0
     * when keys are absent.
     */
    @SerializedName("mandatory")
    private int mandatory;
    @SerializedName("title")
    private String title;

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

    public String getTitle() {
        return title;
    }

    public boolean isMandatory() {
        return AppUtils.isTypeOne(mandatory);
    }
}
