/*
 * Wraps a single settlement from the key response; unlike the other responses here, it does not
 * extend ApiResponse.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Settlement;

public class SettlementResponse {

    @SerializedName("response")
    private Settlement settlement;

    public SettlementResponse() {
    }

    public Settlement getSettlement() {
        return this.settlement;
    }

}
