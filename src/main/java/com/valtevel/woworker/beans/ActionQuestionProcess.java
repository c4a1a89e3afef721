package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * One choice of a question step of a process.
 */
public class ActionQuestionProcess implements Serializable {
    /**
     * Arrives as an int; isCorrect reads it through AppUtils.isTypeOne.
     */
    @SerializedName("correct")
    private int correct;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("text")
    private String text;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return AppUtils.isTypeOne(correct);
    }
}
