/*
 * Sends a request through FavouritesApi.addFavourite for an object id and returns the parsed
 * status message as an ApiResponse, along with the caller's Bundle. The session check gates the
 * request. Status, parse and transport errors all end in failureCall, each with its own exception
 * type.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.FavouritesApi;
import app.prefs.ApiResponse;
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

public class ItemWithBundleLoader extends BaseRequest {

    public interface ItemWithBundleCallback extends BaseCallback {
        void onItemWithBundleLoaded(ApiResponse response, Bundle extras);
    }

    public static void loadItemWithBundle(String objectId, final Bundle extras, final ItemWithBundleCallback callback) {
        FavouritesApi apiService = ApiClientFactory.getInstance().create(FavouritesApi.class);
        // A false result skips the request and calls failureCall with a BadRequestException before
        // loadItemWithBundle returns.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.addFavourite(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        ApiResponse resultData = ResponseParser.parseStatusMessage(response.body());
                        // extras is the same reference captured at call time, so any changes the
                        // caller makes to it before the reply arrives are visible here.
                        callback.onItemWithBundleLoaded(resultData, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
