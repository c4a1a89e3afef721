package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A status an item can have.
 */
public class Status implements Serializable {
    @SerializedName("id")
    private String id;
    /**
     * Kept as the string sent by the server; nothing here loads or checks it.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
