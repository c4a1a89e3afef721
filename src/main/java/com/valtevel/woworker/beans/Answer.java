package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to one survey question.
 */
public class Answer implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;

    public Answer() {
    }

    /**
     * @param id    the id of the question answered
     * @param value the answer: the index of the chosen option, or the text or number typed
     */
    public Answer(String id, String value) {
        // Both values are strings, so option indexes and typed numbers travel as text.
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
