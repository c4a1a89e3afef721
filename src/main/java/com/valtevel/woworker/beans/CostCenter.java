package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A cost center and the expense categories it allows.
 */
public class CostCenter implements Serializable {
    /**
     * The list starts empty, so getCategories is non-null when the key is missing. An explicit
     * JSON null still replaces it.
     */
    @SerializedName("categories")
    private ArrayList<CategoryExpense> categories = new ArrayList<>();
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    /**
     * Returns the held list itself, so changes made by the caller show up here.
     */
    public ArrayList<CategoryExpense> getCategories() {
        return categories;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
