package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A skill of a profile and who validated it.
 */
public class Skill implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Sent by the server as its own number; it is not counted from the validations list.
     */
    @SerializedName("validated")
    private int validated;
    @SerializedName("validations")
    private ArrayList<Coworker> validations = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValidated() {
        return validated;
    }

    public ArrayList<Coworker> getValidations() {
        return validations;
    }

    /**
     * Only the name can change after parsing.
     */
    public void setName(String name) {
        this.name = name;
    }
}
