/*
 * Sends a managed message through addManagedMessage and returns the parsed ticket with the raw
 * response text. A rejected URL is reported at once as BadRequestException through failureCall.
 * Otherwise the enqueued call checks the status, parses with parseCustomResult and calls
 * onItemWithKeyLoaded. A HappyException from those steps, or ConnectionServiceException for a
 * failed call, goes to failureCall.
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

public class ItemWithKeyLoader extends BaseRequest {

    public interface ItemWithKeyCallback extends BaseCallback {
        /** The ticket; by default it goes to onLevelSaved. */
        default void onItemWithKeyLoaded(TicketResponse ticketResponse, String itemKey) {
            // The forwarding happens only while onItemWithKeyLoaded is not overridden.
            onLevelSaved(ticketResponse, itemKey);
        }

        /**
         * The default body is empty, so an implementation that overrides neither method receives
         * successful results and ignores them.
         */
        default void onLevelSaved(TicketResponse ticketResponse, String itemKey) {
        }
    }

    public static void load(String url, final ItemWithKeyCallback itemWithKeyCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.addManagedMessage(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {

                    try {
                        checkResponseCode(response.code());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());

                        // itemKey receives the whole unparsed response body.
                        itemWithKeyCallback.onItemWithKeyLoaded(parsedResponse, response.body());

                    } catch (HappyException e) {
                        itemWithKeyCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    itemWithKeyCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemWithKeyCallback.failureCall(new BadRequestException());
        }


    }
}
