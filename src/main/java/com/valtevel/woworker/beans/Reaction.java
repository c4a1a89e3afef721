package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reaction to a post or comment, and how many chose it.
 */
public class Reaction implements Serializable {
    @SerializedName("count")
    private int count;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the count in place; nothing here keeps it from going below 0.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
