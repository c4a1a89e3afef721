package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One version of a legal text and the user's responses to it.
 */
public class LegalVersion implements Serializable {
    @SerializedName("id")
    private String id;
    /**
     * The list starts empty, so a version whose JSON has no responses yields an empty list instead
     * of null.
     */
    @SerializedName("responses")
    private ArrayList<LegalResponse> responses = new ArrayList<>();
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public ArrayList<LegalResponse> getResponses() {
        return responses;
    }

    public String getTitle() {
        return title;
    }
}
