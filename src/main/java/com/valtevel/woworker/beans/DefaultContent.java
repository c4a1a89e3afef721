package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A key and value of a profile field.
 */
public class DefaultContent implements Serializable {
    /**
     * Both are plain strings. A key missing from the JSON leaves its field null.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
