package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The participation statistics of a survey.
 */
public class SurveyStatistic implements Serializable {
    @SerializedName("group_icon")
    private String groupIcon;
    @SerializedName("title")
    private String title;
    /**
     * A float as sent by the server. Nothing here sets whether it is a fraction or a percentage.
     */
    @SerializedName("total_participation")
    private float totalParticipation;

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getTitle() {
        return title;
    }

    public float getTotalParticipation() {
        return totalParticipation;
    }
}
