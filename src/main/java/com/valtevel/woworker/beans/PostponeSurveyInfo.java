package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One postponed survey: its id, the time until which it is postponed (ms) and how often it was
 * postponed.
 */
public class PostponeSurveyInfo implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("time")
    private long time;
    @SerializedName("count_postpone")
    private int countPostpone;

    /**
     * Stores the id, the end time in ms and the postpone count as given, with no checks.
     */
    public PostponeSurveyInfo(int id, long time, int countPostpone) {
        this.id = id;
        this.time = time;
        this.countPostpone = countPostpone;
    }

    /**
     * Whether the postponement is over at the given time (ms).
     */
    public boolean timePostponeFinish(long now) {
        // The end time counts as reached: with time 1000, a now of 1000 is already finished.
        return now >= time;
    }

    public int getCountPostpone() {
        return countPostpone;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    /**
     * Nothing checks that the count only grows or that the time moves forward.
     */
    public void setCountPostpone(int countPostpone) {
        this.countPostpone = countPostpone;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
