package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One person of a labour calendar comparison, with the days on which they have requests.
 */
public class Comparative implements Serializable {
    @SerializedName("email")
    private String email;
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("image")
    private String image;
    @SerializedName("is_admin")
    private int isAdmin;
    /**
     * Empty, not null, when the key is absent, because Gson keeps the initializer. An explicit
     * JSON null overwrites it.
     */
    @SerializedName("matches")
    private ArrayList<ComparativeMatch> matches = new ArrayList<>();
    @SerializedName("name")
    private String name;
    @SerializedName("request_status_id")
    private int requestStatusId;
    @SerializedName("user_availability")
    private int userAvailability;

    /**
     * A day on which the person has a request: its date, colour and description.
     */
    public static class ComparativeMatch implements Serializable {
        @SerializedName("date")
        private String date;
        @SerializedName("color")
        private String color;
        @SerializedName("info")
        private String info;

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public String getInfo() {
            return info;
        }
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the raw int as received. It is not turned into a boolean here.
     */
    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    /**
     * Raw int as received, unlike the boolean flag getters of the other beans.
     */
    public int getIsAdmin() {
        return isAdmin;
    }

    public ArrayList<ComparativeMatch> getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public int getRequestStatusId() {
        return requestStatusId;
    }

    public int getUserAvailability() {
        return userAvailability;
    }
}
