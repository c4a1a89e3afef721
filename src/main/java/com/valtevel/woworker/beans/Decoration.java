package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Seasonal decoration of the app.
 */
public class Decoration implements Serializable {
    /**
     * Null when the menu_app key is absent from the JSON.
     */
    @SerializedName("menu_app")
    private String menuApp;

    public String getMenuApp() {
        return menuApp;
    }
}
