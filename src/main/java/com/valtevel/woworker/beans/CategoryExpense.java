package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An expense category of a cost center.
 */
public class CategoryExpense implements Serializable {
    /**
     * The id is kept as a string, as the server sends it.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
