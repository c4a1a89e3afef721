package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A vote on a post: the value chosen ("1" to "3") and whether it is cast anonymously.
 */
public class Vote implements Serializable {
    /**
     * The JSON key is spelled "annonymous"; changing it would stop the flag being read or written.
     */
    @SerializedName("annonymous")
    private boolean annonymous;
    @SerializedName("value")
    private String value;

    /**
     * Leaves value null and annonymous false.
     */
    public Vote() {
    }

    public Vote(boolean annonymous, String value) {
        this.annonymous = annonymous;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isAnnonymous() {
        return annonymous;
    }
}
