package folders;

import app.api.DigitalSignApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.SignStatusResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks the user's signature status.
 */
public class FolderRequester extends BaseRequest {

    /**
     * A loaded status goes to onSignStatusResponse; failures, including a rejected address, go to
     * failureCall.
     */
    public interface FolderCallback extends BaseCallback {
        void onSignStatusResponse(SignStatusResponse response);
    }

    public static void send(final String url, final FolderCallback callback) {
        // Built before the address check, so it exists even for an address that is rejected.
        DigitalSignApi api = ApiClientFactory.getServiceFactory().create(DigitalSignApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.checkSignStatus(ApiClientFactory.buildUrl(url));

            // The call runs asynchronously; send returns before either callback is invoked.
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        // The result reaches the callback unchecked, so a null from the parser
                        // would be passed on as null.
                        SignStatusResponse result = ResponseParser.parseSignStatus(response.body());
                        callback.onSignStatusResponse(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures of every kind are reported alike, as a
                    // ConnectionServiceException without the cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
