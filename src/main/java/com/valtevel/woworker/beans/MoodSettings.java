package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The mood icons and options of the working hours.
 */
public class MoodSettings implements Serializable {

    /**
     * The list starts empty, so JSON without icons gives an empty list instead of null.
     */
    @SerializedName("icons")
    private ArrayList<MoodIcon> icons = new ArrayList<>();

    /**
     * The moods offered, in the order they are shown.
     */
    public ArrayList<MoodIcon> getIcons() {
        return icons;
    }

    /**
     * One mood the user can pick: its id, sent with the pick, and its image.
     */
    public static class MoodIcon implements Serializable {

        /**
         * The id is an int, so an id missing from the JSON reads as 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("image")
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
