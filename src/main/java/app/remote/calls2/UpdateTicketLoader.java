package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.TicketsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Saves the answers of a ticket and hands back the updated tickets with the caller's bundle and the raw reply.
 */
public class UpdateTicketLoader extends BaseRequest {

    /**
     * There is no error method of its own, so a bad status, a parse error, a transport failure or
     * an empty address all end in failureCall.
     */
    public interface UpdateTicketCallback extends BaseCallback {
        void onAnswerSaved(TicketsResponse response, Bundle extras, String json);
    }

    public static void load(final String url, final Bundle extras, final UpdateTicketCallback callback) {
        TicketApi api = ApiClientFactory.getServiceFactory().create(TicketApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.addMoreTicketData(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        TicketsResponse result = ResponseParser.parseTickets(response.body());
                        // The body string is handed on unparsed as json, and extras is returned as
                        // given.
                        callback.onAnswerSaved(result, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the caller's thread, before load returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
