package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A contact shared in a chat.
 */
public class Contact implements Serializable {
    /**
     * Gson maps the JSON keys named here onto the fields, so a field can be renamed safely but a
     * key cannot.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
