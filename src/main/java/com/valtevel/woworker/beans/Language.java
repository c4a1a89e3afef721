package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A language the company offers.
 */
public class Language implements Serializable {
    /**
     * Only the key is kept from the server's language data.
     */
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
