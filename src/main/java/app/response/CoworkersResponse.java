package app.response;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class CoworkersResponse extends ApiResponse {

    @s9.c_2("coworkers")
    ArrayList<Coworker> coworkers = new ArrayList<>();

    /**
     * May return null if the server sends "coworkers": null.
     */
    public ArrayList<Coworker> getCoworkers() {
        return coworkers;
    }
}
