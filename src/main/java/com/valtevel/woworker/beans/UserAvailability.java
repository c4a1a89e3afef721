/*
 * Gson-mapped pair of a string id and an int type, read-only, keeping a decoded default id and
 * type 0 when the JSON omits them.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class UserAvailability {
    @SerializedName("id")
    private String id = StringDecoder.decode(-155815068275430L);

    @SerializedName("type")
    private int type = 0;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
