package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A level (page) of a survey.
 */
public class SurveyLevel implements Serializable {
    /**
     * Questions keep the order of the JSON array.
     */
    @SerializedName("questions")
    private ArrayList<Question> questions = new ArrayList<>();

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
