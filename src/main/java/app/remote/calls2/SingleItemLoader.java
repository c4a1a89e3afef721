package app.remote.calls2;

import app.api.TicketApi;
import app.response.FieldsForm;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import request.BaseCallback;
import request.BaseRequest;
import vs.b_2;
import vs.s_2;

/**
 * Loads a form definition and hands the parsed FieldsForm to the callback.
 */
public class SingleItemLoader extends BaseRequest {

    public interface SingleItemCallback extends BaseCallback {
        void onSingleItemLoaded(FieldsForm response);
    }

    /**
     * The callback is final because the anonymous ApiCallback captures it for the later reply.
     */
    public static void load(String url, final SingleItemCallback itemCallback) {

        TicketApi service = ApiClientFactory.getClient().b(TicketApi.class);

        // A rejected URL fails at once with BadRequestException, with no network call.
        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getManagedFilters(ApiClientFactory.buildUrl(url)).E(new ApiCallback() {
                @Override
                public void onSuccess(b_2<String> call, s_2<String> response) {
                    try {

                        // The status is checked first so error bodies never reach parseFieldsForm.
                        checkResponseCode(response.b());

                        FieldsForm parsedResponse = ResponseParser.parseFieldsForm(response.a());

                        itemCallback.onSingleItemLoaded(parsedResponse);

                    } catch (HappyException e) {
                        // Status and parse failures both end up here as HappyException.
                        itemCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {

                    // Only ConnectionServiceException is reported; the cause is lost.
                    itemCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemCallback.failureCall(new BadRequestException());
        }
    }
}
