package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A survey question with its options and answers.
 */
public class Question implements Serializable {
    /**
     * The lists start empty when absent from the JSON. An explicit null replaces them with null.
     */
    @SerializedName("answers")
    private ArrayList<Answer> answers = new ArrayList<>();
    @SerializedName("decisions")
    private ArrayList<String> decisions = new ArrayList<>();
    @SerializedName("id")
    private String id;
    @SerializedName("options")
    private ArrayList<QuestionOption> options = new ArrayList<>();
    /**
     * required is a raw int, and type is a string as sent.
     */
    @SerializedName("required")
    private int required;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public ArrayList<String> getDecisions() {
        return decisions;
    }

    public String getId() {
        return id;
    }

    public ArrayList<QuestionOption> getOptions() {
        return options;
    }

    public int getRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the list itself; passing null makes getAnswers return null.
     */
    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }
}
