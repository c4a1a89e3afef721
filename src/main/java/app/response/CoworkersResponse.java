/*
 * Holds a reply's coworker list; getUsers is a second name for it, so both getters return the same
 * list object.
 */
package app.response;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class CoworkersResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("coworkers")
    ArrayList<Coworker> coworkers = new ArrayList<>();

    public ArrayList<Coworker> getCoworkers() {
        return coworkers;
    }

    public ArrayList<Coworker> getUsers() {
        return getCoworkers();
    }
}
