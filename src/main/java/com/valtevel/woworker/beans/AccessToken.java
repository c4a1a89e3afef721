package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.prefs.ApiResponse;

/**
 * The access token the server returns for a sign-in.
 */
public class AccessToken extends ApiResponse {
    /**
     * Stays null when the response lacks the key.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("id")
    private String id;

    public String getAccessToken() {
        return accessToken;
    }

    public String getId() {
        return id;
    }
}
