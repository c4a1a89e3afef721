package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user's response to a survey.
 */
public class SurveyResponse implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String name;
    @SerializedName("questions")
    private ArrayList<Question> questions = new ArrayList<>();
    @SerializedName("status_detail")
    private String statusDetail;
    /**
     * A string here, while ScoreProfile keeps its total score as an int; it is not parsed.
     */
    @SerializedName("total_score")
    private String totalScore;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
