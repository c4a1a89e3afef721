package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country of an expense.
 */
public class Country implements Serializable {
    /**
     * Only the name is read. Gson ignores any other keys of the country.
     */
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
