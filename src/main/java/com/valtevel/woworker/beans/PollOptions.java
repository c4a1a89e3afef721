package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * One option of a poll and its votes.
 */
public class PollOptions implements Serializable {
    /**
     * correct is read through AppUtils.isTypeOne, while selected is returned as its raw int.
     */
    @SerializedName("correct")
    private int correct;
    @SerializedName("selected")
    private int selected;
    @SerializedName("text")
    private String text;
    @SerializedName("votes")
    private int votes;

    public int getSelected() {
        return selected;
    }

    public String getText() {
        return text;
    }

    /**
     * The text is the only value that can change after parsing.
     */
    public void setText(String text) {
        this.text = text;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isCorrect() {
        return AppUtils.isTypeOne(correct);
    }
}
