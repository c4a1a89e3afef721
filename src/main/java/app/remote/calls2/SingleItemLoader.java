/*
 * Fetches managed filters through getManagedFilters and delivers them parsed as a FieldsForm. load
 * validates the URL first and reports BadRequestException through failureCall if it is rejected.
 * Otherwise the call is enqueued, and its completion either invokes onSingleItemLoaded or reports
 * failureCall. The failure carries the HappyException from the status check or the parse, or
 * ConnectionServiceException when the request fails.
 */
package app.remote.calls2;

import app.api.TicketApi;
import app.response.FieldsForm;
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

public class SingleItemLoader extends BaseRequest {

    public interface SingleItemCallback extends BaseCallback {
        /**
         * This callback receives only the parsed form; neither the raw body nor any caller data is
         * passed back.
         */
        void onSingleItemLoaded(FieldsForm response);
    }

    public static void load(String url, final SingleItemCallback itemCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getManagedFilters(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {

                        // A HappyException raised here skips parseFieldsForm and goes straight to
                        // failureCall.
                        checkResponseCode(response.code());

                        FieldsForm parsedResponse = ResponseParser.parseFieldsForm(response.body());

                        itemCallback.onSingleItemLoaded(parsedResponse);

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
