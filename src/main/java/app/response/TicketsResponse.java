/*
 * Holds a reply whose ticket list sits under the key "response"; the getter replaces a stored null
 * with an empty list.
 */
package app.response;

import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class TicketsResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("response")
    private ArrayList<Ticket> response = new ArrayList<>();

    public ArrayList<Ticket> getResponse() {
        if (response == null) {
            response = new ArrayList<>();
        }

        return response;
    }
}
