package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The versions of a legal text the user was shown.
 */
public class LegalHistory implements Serializable {
    /**
     * The list starts empty, so JSON without versions gives an empty list instead of null.
     */
    @SerializedName("versions")
    private ArrayList<LegalVersion> versions = new ArrayList<>();

    public ArrayList<LegalVersion> getVersions() {
        return versions;
    }
}
