/*
 * Gson-mapped, Serializable log entry of a text and a date, both plain strings with decoded
 * defaults, exposed read-only.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class UserInfoLog implements Serializable {

    @SerializedName("text")
    private String text = StringDecoder.decode(-155948212261606L);

    @SerializedName("date")
    private String date = StringDecoder.decode(-155952507228902L);

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
