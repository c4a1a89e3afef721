package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An evaluation period the user reviews.
 */
public class ReviewerPeriod implements Serializable {
    /**
     * Fields missing from the JSON stay null, and state stays 0.
     */
    @SerializedName("evaluated_name")
    private String evaluatedName;
    @SerializedName("evaluator_name")
    private String evaluatorName;
    @SerializedName("state")
    private int state;
    @SerializedName("title")
    private String title;
    @SerializedName("title_evaluation")
    private String titleEvaluation;
    /**
     * Kept as a string, unlike the int id of Period.
     */
    @SerializedName("user_period_id")
    private String userPeriodId;

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEvaluation() {
        return titleEvaluation;
    }

    public String getUserPeriodId() {
        return userPeriodId;
    }
}
