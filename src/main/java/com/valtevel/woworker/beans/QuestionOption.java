package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a question.
 */
public class QuestionOption implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("text")
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    /**
     * Both fields can be changed after parsing; nothing here checks the values.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }
}
