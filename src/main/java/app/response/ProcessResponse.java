/*
 * Wraps a single process read from the JSON key response; it is null when that key is absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Process;

import app.prefs.ApiResponse;

public class ProcessResponse extends ApiResponse {
    @SerializedName("response")
    Process process;

    public Process getProcess() {
        return process;
    }
}
