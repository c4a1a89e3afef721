package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's total score and what it is made of.
 */
public class ScoreProfile implements Serializable {
    @SerializedName("activity_sum")
    private ArrayList<Score> activitySum = new ArrayList<>();
    /**
     * A number here, unlike Score.total, which stays a string. Nothing checks that the parts in
     * activitySum add up to it.
     */
    @SerializedName("total_score")
    private int totalScore;

    public ArrayList<Score> getActivitySum() {
        return activitySum;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
