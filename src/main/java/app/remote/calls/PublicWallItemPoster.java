/*
 * Requests the public detail wall for an object id via ApiService.getPublicDetailWall. A nested
 * string extracted by parseNestedString is passed, together with the caller's Activity, to
 * publicWallItemSuccess. The callback is used only on success: a failed session check, an error
 * status, a HappyException during parsing and a transport failure all end without any call to the
 * callback.
 */
package app.remote.calls;

import android.app.Activity;

import app.api.ApiService;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class PublicWallItemPoster extends BaseRequest {

    public interface PublicWallItemCallback extends BaseCallback {
        void publicWallItemSuccess(String response, Activity activity);
    }

    public static void postPublicWallItem(String objectId, final Activity activity, final PublicWallItemCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.getPublicDetailWall(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        String resultData = ResponseParser.parseNestedString(response.body());
                        // activity is the reference captured when the request was made, and it is
                        // passed back as is, with no check of its state.
                        callback.publicWallItemSuccess(resultData, activity);
                    } catch (HappyException e) {
                        // errors are ignored here
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {}
            });
        }
    }
}
