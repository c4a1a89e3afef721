/*
 * Wraps the list of cost centers from a JSON response and gives callers a list instead of null.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CostCenter;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class CostCenterResponse extends ApiResponse {

    @SerializedName("costcenters")
    private ArrayList<CostCenter> costCenters;

    public CostCenterResponse() {
        this.costCenters = new ArrayList<>();
    }

    /**
     * A JSON null for the key replaces the constructor's empty list with null; this check restores
     * an empty list and stores it, so later calls return the same instance.
     */
    public ArrayList<CostCenter> getCostCenters() {
        if (this.costCenters == null) {
            this.costCenters = new ArrayList<>();
        }
        return this.costCenters;
    }

}
