package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item the user marked as favourite.
 */
public class Favourite implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("image")
    private String image;
    /**
     * parentId and destinationId are kept as the strings received. Either is null when its key is
     * absent.
     */
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    /**
     * A plain int from the server. This class attaches no meaning to its values.
     */
    @SerializedName("type")
    private int type;

    public String getDate() {
        return date;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getImage() {
        return image;
    }

    public String getParentId() {
        return parentId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
