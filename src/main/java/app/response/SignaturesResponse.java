/*
 * Holds a reply's signatures; the getter replaces a null stored by Gson with an empty list, so
 * callers never see null.
 */
package app.response;

import com.valtevel.woworker.beans.Signature;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class SignaturesResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("signatures")
    private ArrayList<Signature> signatures = new ArrayList<>();

    public ArrayList<Signature> getSignatures() {
        if (signatures == null) {
            signatures = new ArrayList<>();
        }

        return signatures;
    }
}
