/*
 * Fetches the full area list via MeetingRoomApi.allInfoList and passes it to a ProfileCallback,
 * both parsed into an AreaList and as the raw body. load validates the URL, enqueues the call,
 * checks the status code, parses with parseAreaList and calls onLoaded. Errors from checking or
 * parsing, transport failures and invalid URLs go to failureCall.
 */
package app.requests;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import app.response.AreaList;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;


public class ProfileRequest extends BaseRequest {
    public interface ProfileCallback extends BaseCallback {
        /**
         * jsonStr is the exact response body that was parsed into areaList.
         */
        void onLoaded(AreaList areaList, String jsonStr);
    }

    public static void load(final String url, final ProfileCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        // A rejected URL yields a BadRequestException before load returns, with no request sent.
        if (ApiClientFactory.isValidRequest(true, url)) {
            Call<String> call = api.allInfoList(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        AreaList list = ResponseParser.parseAreaList(response.body());
                        // response.body() is read a second time here and returns the same string
                        // that was parsed above.
                        callback.onLoaded(list, response.body());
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
