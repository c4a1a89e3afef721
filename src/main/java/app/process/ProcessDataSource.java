/*
 * Fetches a process, submits an action and attaches the callback for asynchronous results.
 */
package app.process;

import androidx.annotation.Nullable;

import app.response.ProcessResponse;

public interface ProcessDataSource {
    ProcessResponse fetchProcess(String processId);

    void submitAction(String processId, String actionId);

    void setView(@Nullable ProcessLoadCallback view);
}
