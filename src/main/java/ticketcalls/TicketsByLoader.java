package ticketcalls;

import app.api.TicketApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.FieldsForm;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the form configured for the ticket category picked by the filter.
 */
public class TicketsByLoader extends BaseRequest {

    /**
     * The form arrives through onTicketLoaded, and every failure this class reports goes to
     * failureCall.
     */
    public interface TicketsByCallback extends BaseCallback {
        void onTicketLoaded(FieldsForm form);
    }

    public static void load(final String url, final TicketsByCallback callback) {
        // The service is created on every call, even when the address then turns out invalid.
        TicketApi api = ApiClientFactory.getServiceFactory().create(TicketApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getCategoryConfig(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        FieldsForm result = ResponseParser.parseFieldsForm(response.body());
                        callback.onTicketLoaded(result);
                    } catch (HappyException e) {
                        // A HappyException from checkStatus or from the parser ends here, and
                        // onTicketLoaded is then skipped.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure becomes a ConnectionServiceException; the Throwable
                    // itself is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This failure is reported synchronously, before load returns, unlike the enqueued
            // ones.
            callback.failureCall(new BadRequestException());
        }
    }
}
