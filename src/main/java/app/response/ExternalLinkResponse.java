/*
 * Holds one link from a reply; it stays null when the key is absent.
 */
package app.response;

import app.prefs.ApiResponse;

public class ExternalLinkResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
