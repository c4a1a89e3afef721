package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A poll of a post and its options.
 */
public class Poll implements Serializable {
    @SerializedName("date_to")
    private String date_to;
    /**
     * Starts empty, so a poll without options still gives a list. An explicit JSON null replaces
     * it with null.
     */
    @SerializedName("options")
    private ArrayList<PollOptions> options = new ArrayList<>();

    public String getDate_to() {
        return date_to;
    }

    public ArrayList<PollOptions> getOptions() {
        return options;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }
}
