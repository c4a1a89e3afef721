/*
 * Holds one page of invitations plus paging values from a JSON response; only the list and the
 * total are exposed through getters.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Invitation;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class InvitationsResponse extends ApiResponse {

    @SerializedName("total_invitations")
    private int totalInvitations;

    @SerializedName("page")
    private int page;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("invitations")
    private ArrayList<Invitation> invitations;

    public InvitationsResponse() {
        this.totalInvitations = 0;
        this.page = 0;
        this.perPage = 0;
        this.invitations = new ArrayList<>();
    }

    /**
     * Restores an empty list when the payload set the key to null, and keeps it for later calls.
     */
    public ArrayList<Invitation> getInvitations() {
        if (this.invitations == null) {
            this.invitations = new ArrayList<>();
        }
        return this.invitations;
    }

    /**
     * Stays 0 when the key is missing.
     */
    public int getTotalInvitations() {
        return this.totalInvitations;
    }
}
