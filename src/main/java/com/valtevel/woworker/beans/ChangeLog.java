package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One change in the history of an expense or settlement.
 */
public class ChangeLog implements Serializable {
    @SerializedName("user")
    private UserChat user;
    /**
     * Kept as the string the server sends and not parsed here.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("comment")
    private String comment;
    @SerializedName("title")
    private String title;

    /**
     * The user who made the change.
     */
    public UserChat getUser() {
        return user;
    }

    public String getDate() {
        return date;
    }

    /**
     * The comment left with the change; may be empty.
     */
    public String getComment() {
        return comment;
    }

    public String getTitle() {
        return title;
    }
}
