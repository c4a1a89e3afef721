package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A key and its display value, as used by pickers and filters.
 */
public class BaseData implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public BaseData() {
    }

    /**
     * key identifies the entry; value is the text shown for it.
     */
    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
