package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answers of a form and the validation errors the server returned.
 */
public class GenericFormValidation implements Serializable {
    /**
     * Errors come as one string, not a list, and the string is null when the JSON has none.
     */
    @SerializedName("errors")
    private String errors;
    @SerializedName("generic_field_answers")
    private ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();

    public String getErrors() {
        return errors;
    }

    public ArrayList<GenericFieldAnswer> getGenericFieldAnswers() {
        return genericFieldAnswers;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    /**
     * This replaces the list object itself, so callers that still hold the old list no longer see
     * this form's answers.
     */
    public void setGenericFieldAnswers(ArrayList<GenericFieldAnswer> genericFieldAnswers) {
        this.genericFieldAnswers = genericFieldAnswers;
    }
}
