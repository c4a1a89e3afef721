/*
 * Requests the public wall for an object id via ApiService.getPublicWall, parses it into a
 * HomeResponse and hands that to onDetailLoaded with the caller's Bundle and the raw body. There
 * is no session check, so the request is always enqueued. failureCall receives either a
 * HappyException from the status or parse step or a ConnectionServiceException on transport
 * failure, never a BadRequestException.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.HomeResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class DetailLoader extends BaseRequest {

    public interface DetailCallback extends BaseCallback {
        void onDetailLoaded(HomeResponse home, Bundle extras, String response);
    }

    public static void loadDetail(String objectId, final Bundle extras, final DetailCallback callback) {
        ApiClientFactory.getInstance().create(ApiService.class).getPublicWall(ApiClientFactory.getParams(objectId)).enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A HappyException here skips parsing and goes straight to failureCall.
                    checkCode(response.code());
                    HomeResponse homeData = ResponseParser.parseHome(response.body());
                    callback.onDetailLoaded(homeData, extras, response.body());
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
