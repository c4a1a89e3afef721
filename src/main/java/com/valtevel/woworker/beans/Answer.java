package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to one survey question.
 */
public class Answer implements Serializable {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
