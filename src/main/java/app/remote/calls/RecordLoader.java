package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.FavouritesApi;
import app.response.FavouritesResponse;
import app.util.ResponseParser;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.remote.BaseCallback;
import app.remote.BaseRequest;
import java.util.Map;
import app.http.ApiCall;
import app.http.ApiResponse;

/**
 * Loads favourites through FavouritesApi rather than ApiService and returns the parsed response.
 */
public class RecordLoader extends BaseRequest {

    public interface RecordCallback extends BaseCallback {
        void onRecord(FavouritesResponse record);
    }

    public static void load(String params, final RecordCallback callback) {
        FavouritesApi apiService = ApiClientFactory.getInstance().getService(FavouritesApi.class);
        // Params failing isValid produce a synchronous BadRequestException and no network call.
        boolean isValidParmas = ApiClientFactory.isValid(true, params);
        if (isValidParmas) {
            Map<String, String> body = ApiClientFactory.buildParams(params);
            ApiCall<String> call = apiService.favourites(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(ApiCall<String> call, ApiResponse<String> response) {
                    try {
                        // An error status throws here, so parseFavourites only runs on accepted
                        // responses.
                        BaseRequest.checkStatus(response.code());
                        FavouritesResponse favorites = ResponseParser.parseFavourites(response.body());
                        callback.onRecord(favorites);
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {
                    // The transport error's cause is dropped; callers see only a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
