/*
 * Sends a request through addMoreTicketData and delivers the reply parsed as a TicketResponse. An
 * invalid URL gives an immediate BadRequestException through failureCall. Otherwise the call is
 * enqueued, and its completion leads either to onItemLoaded or to failureCall. The failure carries
 * the HappyException from the status check or the parse, or ConnectionServiceException when the
 * call fails.
 */
package app.remote.calls2;

import app.api.TicketApi;
import app.response.TicketResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ItemLoader extends BaseRequest {

    public interface ItemCallback extends BaseCallback {
        /**
         * This is the only success callback for load; it gets the parsed ticket and nothing else
         * from the request.
         */
        void onItemLoaded(TicketResponse ticketResponse);
    }

    public static void load(String url, final ItemCallback itemCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.addMoreTicketData(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {

                    try {
                        // onItemLoaded is reached only when this check and the parse below both
                        // finish without a HappyException.
                        checkResponseCode(response.code());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());

                        itemCallback.onItemLoaded(parsedResponse);

                    } catch (HappyException e) {
                        itemCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    itemCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemCallback.failureCall(new BadRequestException());
        }


    }
}
