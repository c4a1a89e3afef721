/*
 * Fetches one managed ticket and delivers it parsed by parseCustomResult. load rejects an invalid
 * URL synchronously with BadRequestException through failureCall. Otherwise the call is enqueued,
 * and on completion it either reaches onItemByIdLoaded or reports failureCall. The failure carries
 * the HappyException from the status check or the parse, or ConnectionServiceException if the
 * request could not be completed.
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

public class ItemByIdLoader extends BaseRequest {

    public interface ItemByIdCallback extends BaseCallback {
        /**
         * load fills itemId with the whole raw response body, not with a value taken from the
         * request URL.
         */
        void onItemByIdLoaded(TicketResponse ticketResponse, String itemId);
    }

    public static void load(String url, final ItemByIdCallback itemByIdCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getManagedTicket(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {

                    try {
                        // A HappyException thrown here or by the parser lands in the catch below,
                        // so onItemByIdLoaded runs only after both steps succeed.
                        checkResponseCode(response.code());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());

                        itemByIdCallback.onItemByIdLoaded(parsedResponse, response.body());

                    } catch (HappyException e) {
                        itemByIdCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    itemByIdCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemByIdCallback.failureCall(new BadRequestException());
        }


    }
}
