package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An unsent comment kept as a draft.
 */
public class Draft implements Serializable {
    @SerializedName("comment")
    private String comment;
    /**
     * Empty by default, but setMentions stores whatever it gets, null included. After that call
     * getMentions can return null.
     */
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    /**
     * Null when the draft holds no reaction.
     */
    @SerializedName("reaction")
    private Reaction reaction;

    public String getComment() {
        return comment;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMentions(ArrayList<Mention> mentions) {
        this.mentions = mentions;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }
}
