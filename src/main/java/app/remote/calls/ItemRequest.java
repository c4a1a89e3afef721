package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

/**
 * Calls addLegalText and delivers the parsed ApiResponse, while errors go to failureCall.
 */
public class ItemRequest extends BaseRequest {

    public interface ItemCallback extends BaseCallback {
        void onItemLoaded(app.prefs.ApiResponse status);
    }

    public static void fetchItem(String email, final ItemCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // When this check refuses, BadRequestException is reported immediately and no request is
        // made.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.addLegalText(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // Parsing happens only after this check, and a HappyException from
                            // either step goes to failureCall.
                            checkResponseCode(response.b());

                            app.prefs.ApiResponse status = ResponseParser.parseApiResponse(response.a());
                            callback.onItemLoaded(status);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // Transport errors are reduced to ConnectionServiceException, and the
                        // cause is not kept.
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }

}
