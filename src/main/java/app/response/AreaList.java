/*
 * Holds the list of areas parsed from the "areas" key of an API response; the getter never hands
 * back null and swaps in an empty list instead.
 */
package app.response;

import app.prefs.ApiResponse;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

public class AreaList extends ApiResponse {

    @SerializedName("areas")
    ArrayList<CompanyArea> areas;

    public AreaList() {
        this.areas = new ArrayList<>();
    }

    public ArrayList<CompanyArea> getAreas() {

        if (areas == null) {
            areas = new ArrayList<>();
        }

        return areas;
    }

}
