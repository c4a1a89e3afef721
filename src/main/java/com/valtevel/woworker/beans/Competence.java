package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A competence of a profile and who validated it.
 */
public class Competence implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Read separately from the validations list. isValidated does not look at the list, so it can
     * be true while the list is empty.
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

    public ArrayList<Coworker> getValidations() {
        return validations;
    }

    public boolean isValidated() {
        return AppUtils.isTypeOne(validated);
    }
}
