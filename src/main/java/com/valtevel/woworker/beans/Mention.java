package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mention of a user inside a text: the user's id, where the mention starts and how long it is.
 */
public class Mention implements Serializable {
    @SerializedName("id")
    private int id;
    /**
     * offset and length are positions in the text that holds the mention, and nothing here checks
     * them against that text.
     */
    @SerializedName("offset")
    private int offset;
    @SerializedName("length")
    private int length;
    @SerializedName("name")
    private String name;

    public Mention(int id, int offset, int length, String name) {
        this.id = id;
        this.offset = offset;
        this.length = length;
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
