package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An evaluation period.
 */
public class Period implements Serializable {
    /**
     * The four dates are kept as the strings sent and are never parsed here.
     */
    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives;
    @SerializedName("date_finish_result")
    private String dateFinishResult;
    @SerializedName("date_start_objectives")
    private String dateStartObjectives;
    @SerializedName("date_start_result")
    private String dateStartResult;
    @SerializedName("evaluated_image")
    private String evaluatedImage;
    @SerializedName("evaluator_name")
    private String evaluatorName;
    /**
     * Numeric fields missing from the JSON read as 0, including id, state and
     * unfinishedEvaluations.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("report_url")
    private String reportUrl;
    /**
     * A raw int; nothing here gives its values a meaning or limits their range.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("title")
    private String title;
    @SerializedName("unfinished_evaluations")
    private int unfinishedEvaluations;

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public int getId() {
        return id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getUnfinishedEvaluations() {
        return unfinishedEvaluations;
    }
}
