package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A formula step of a form field: operator, constant and the fields it uses.
 */
public class GenericFieldOperation implements Serializable {
    /**
     * This is a boxed Float, so a constant missing from the JSON stays null instead of reading as
     * 0.
     */
    @SerializedName("constant")
    private Float constant;
    /**
     * The list starts empty, so an operation whose JSON has no fields returns an empty list
     * instead of null.
     */
    @SerializedName("fields")
    private ArrayList<String> fields = new ArrayList<>();
    @SerializedName("operator")
    private int operator;

    public Float getConstant() {
        return constant;
    }

    public ArrayList<String> getFields() {
        return fields;
    }

    public int getOperator() {
        return operator;
    }
}
