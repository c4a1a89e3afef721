/*
 * Requests the list of chats for a token and returns it, parsed as CompanyAreaGroups, through an
 * ItemCallback along with the caller's Bundle and the raw body. Invalid tokens fail at once and
 * send no request. Otherwise the call runs asynchronously and its outcome reaches the callback.
 */
package app.request;

import android.os.Bundle;
import app.api.ChatApi;
import app.response.CompanyAreaGroups;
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

public class ItemLoader extends BaseRequest {

    public interface ItemCallback extends BaseCallback {
        /**
         * responseBody is the same string that was parsed, so the caller gets both the parsed and
         * the raw form.
         */
        void onItemLoaded(CompanyAreaGroups response, Bundle bundle, String responseBody);
    }

    public static void load(String token, final Bundle bundle, final ItemCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        // With a rejected token, failureCall receives a BadRequestException synchronously.
        if (ApiClientFactory.isValid(true, token)) {
            final Call<String> call = chatApi.listChats(
                    ApiClientFactory.buildBody(token)
            );
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Order matters: the code check throws before the body is parsed.
                        checkResponseCode(response.code());
                        final CompanyAreaGroups cr = ResponseParser.parseCompanyAreaResult(response.body());
                        callback.onItemLoaded(cr, bundle, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Any transport failure becomes a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
