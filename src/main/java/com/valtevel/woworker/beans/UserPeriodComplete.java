package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.ApiResponse;

import java.util.ArrayList;

/**
 * A user's evaluation period with its blocks, scores and the comments of evaluated, evaluator and
 * reviewer.
 */
public class UserPeriodComplete extends ApiResponse {
    @SerializedName("ask_evaluated")
    private int askEvaluated;
    @SerializedName("date_evaluated_comment")
    private String dateEvaluatedComment;
    @SerializedName("date_evaluator_comment")
    private String dateEvaluatorComment;
    @SerializedName("date_finish_result_date")
    private String dateFinishResultDate;
    @SerializedName("date_reviewer_comment")
    private String dateReviewerComment;
    @SerializedName("date_start_result_date")
    private String dateStartResultDate;
    @SerializedName("document_dpt")
    private String documentDpt;
    @SerializedName("evaluated_comment")
    private String evaluatedComment;
    @SerializedName("evaluated_id")
    private String evaluatedId;
    @SerializedName("evaluated_image")
    private String evaluatedImage;
    @SerializedName("evaluated_name")
    private String evaluatedName;
    @SerializedName("evaluation_id")
    private String evaluationId;
    @SerializedName("evaluation_title")
    private String evaluationTitle;
    @SerializedName("evaluator_comment")
    private String evaluatorComment;
    @SerializedName("evaluator_name")
    private String evaluatorName;
    @SerializedName("has_reviewer")
    private int hasReviewer;
    @SerializedName("help_document_url")
    private String helpDocumentUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("max_score")
    private String maxScore;
    @SerializedName("period_blocks")
    private ArrayList<PeriodBlock> periodBlocks = new ArrayList<>();
    @SerializedName("report_url")
    private String reportUrl;
    @SerializedName("reviewer_comment")
    private String reviewerComment;
    @SerializedName("reviewer_name")
    private String reviewerName;
    @SerializedName("score")
    private String score;
    @SerializedName("state")
    private int state;
    @SerializedName("title")
    private String title;

    public int getAskEvaluated() {
        return askEvaluated;
    }

    public String getDateEvaluatedComment() {
        return dateEvaluatedComment;
    }

    public String getDateEvaluatorComment() {
        return dateEvaluatorComment;
    }

    public String getDateFinishResultDate() {
        return dateFinishResultDate;
    }

    public String getDateReviewerComment() {
        return dateReviewerComment;
    }

    public String getDateStartResultDate() {
        return dateStartResultDate;
    }

    public String getDocumentDpt() {
        return documentDpt;
    }

    public String getEvaluatedComment() {
        return evaluatedComment;
    }

    public String getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationTitle() {
        return evaluationTitle;
    }

    public String getEvaluatorComment() {
        return evaluatorComment;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public int getId() {
        return id;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public ArrayList<PeriodBlock> getPeriodBlocks() {
        return periodBlocks;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReviewerComment() {
        return reviewerComment;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasReviewer() {
        return AppUtils.isTypeOne(hasReviewer);
    }
}
