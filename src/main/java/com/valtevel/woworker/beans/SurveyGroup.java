package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of levels of a survey.
 */
public class SurveyGroup implements Serializable {
    /**
     * Level order is the order of the JSON array; nothing here sorts it.
     */
    @SerializedName("levels")
    private ArrayList<SurveyLevel> levels = new ArrayList<>();
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public ArrayList<SurveyLevel> getLevels() {
        return levels;
    }
}
