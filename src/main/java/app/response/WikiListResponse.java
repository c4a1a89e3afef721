/*
 * Wraps the list of wikis, each parsed as a Category from the wikis key.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class WikiListResponse extends ApiResponse {
    @SerializedName("wikis")
    private ArrayList<Category> wikis;

    public WikiListResponse() {
        this.wikis = new ArrayList<>();
    }

    /**
     * A null list from the payload becomes a stored empty list, so the same instance is returned
     * afterwards.
     */
    public ArrayList<Category> getWikis() {
        if (this.wikis == null){
            this.wikis = new ArrayList<>();
        }
        return this.wikis;
    }
}
