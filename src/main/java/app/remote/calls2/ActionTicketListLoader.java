/*
 * Requests the list of common action tickets and delivers it parsed into ActionTicket objects.
 * Every error goes to the callback's own onError, not to failureCall. A rejected URL gives
 * BadRequestException at once, a bad status or parse gives the HappyException raised, and a failed
 * call gives ConnectionServiceException. The call is enqueued, so onActionTicketsLoaded and the
 * last two error cases arrive after load has returned.
 */
package app.remote.calls2;

import app.api.TicketApi;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

public class ActionTicketListLoader extends BaseRequest {

    public interface ActionTicketListCallback extends BaseCallback {
        /**
         * This method receives all three failure kinds that load can produce; load never calls
         * failureCall from BaseCallback.
         */
        void onError(HappyException e);

        void onActionTicketsLoaded(ArrayList<ActionTicket> actionTicketList);
    }

    public static void load(String url, final ActionTicketListCallback callback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getCommonActions(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {

                    try {
                        checkResponseCode(response.code());

                        // This line runs only after checkResponseCode has passed, so the list
                        // comes from a response whose status code was accepted.
                        ArrayList<ActionTicket> parsedResponse = ResponseParser.parseActionTicketList(response.body());

                        callback.onActionTicketsLoaded(parsedResponse);

                    } catch (HappyException e) {

                        callback.onError(e);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onError(new ConnectionServiceException());
                }
            });

        } else {
            callback.onError(new BadRequestException());
        }
    }

}
