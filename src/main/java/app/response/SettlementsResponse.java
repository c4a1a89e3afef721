/*
 * Wraps the settlement list of a JSON response.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Settlement;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class SettlementsResponse extends ApiResponse {

    @SerializedName("settlements")
    private ArrayList<Settlement> settlements;

    /**
     * Sets nothing, so the list stays null until the payload fills it; the getter then creates and
     * keeps an empty list if needed.
     */
    public SettlementsResponse() {

    }

    public ArrayList<Settlement> getSettlements() {
        if (this.settlements == null) {
            this.settlements = new ArrayList<>();
        }
        return this.settlements;
    }

}
