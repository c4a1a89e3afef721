/*
 * Wraps the favourites list of a JSON response.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Favourite;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class FavouritesResponse extends ApiResponse {

    @SerializedName("favourites")
    private ArrayList<Favourite> favourites;

    public FavouritesResponse() {
        this.favourites = new ArrayList<>();
    }

    /**
     * Lazily replaces a null list with a stored empty one, so every later call returns that same
     * list.
     */
    public ArrayList<Favourite> getFavourites() {
        if (this.favourites == null) {
            this.favourites = new ArrayList<>();
        }
        return this.favourites;
    }

}
