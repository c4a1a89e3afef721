/*
 * Wraps a single Ticket parsed from the "response" key of an API reply.
 */
package app.response;

import app.prefs.ApiResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Ticket;

public class TicketResponse extends ApiResponse {

    public static final String RESPONSE_TAG = StringDecoder.decode(-559859821679334L);



    @SerializedName("response")
    private Ticket response;




    public TicketResponse()
    {
        super();
    }


    /**
     * Returns null until parsing has filled the field, because the constructor does not set it.
     */
    public Ticket getResponse() {
        return this.response;
    }
}
