/*
 * Fetches favourites by creating a FavouritesApi client rather than ApiService and posting the
 * parameters to its favourites endpoint. The reply is parsed into a FavouritesResponse and passed
 * to RecordCallback.onRecord. Failures are reported as a BadRequestException before sending, a
 * HappyException from the status check or parsing, or a ConnectionServiceException for transport
 * errors.
 */
package app.remote.calls;

import okhttp3.RequestBody;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.FavouritesApi;
import app.response.FavouritesResponse;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class RecordLoader extends BaseRequest {

    public interface RecordCallback extends BaseCallback {
        void onRecord(FavouritesResponse record);
    }

    public static void load(String params, final RecordCallback callback) {
        // The factory instance creates a client for whichever API interface is passed in; here it
        // is FavouritesApi.
        FavouritesApi apiService = ApiClientFactory.getInstance().create(FavouritesApi.class);
        boolean isValidParmas = ApiClientFactory.isValid(true, params);
        // Invalid params mean no network call, and the BadRequestException is delivered
        // synchronously.
        if (isValidParmas) {
            RequestBody body = ApiClientFactory.buildParams(params);
            Call<String> call = apiService.favourites(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        BaseRequest.checkStatus(response.code());
                        // Parsing runs only after checkStatus accepts the code.
                        FavouritesResponse favorites = ResponseParser.parseFavourites(response.body());
                        callback.onRecord(favorites);
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
