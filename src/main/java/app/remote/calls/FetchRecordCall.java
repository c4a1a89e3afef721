/*
 * Requests listPersonalGroups with the session's auth header and parses the reply with the same
 * parseCompanyAreaGroups used for listGroups, so both endpoints yield a CompanyAreaGroups. The
 * listener receives the parsed record, the caller's Bundle and the raw JSON. Login, status, parse
 * and transport errors go to failureCall.
 */
package app.remote.calls;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.CompanyAreaGroups;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class FetchRecordCall extends BaseRequest {

    public interface FetchRecordListener extends BaseCallback {
        /**
         * The Bundle is the very object passed to send, handed back untouched once the response
         * arrives.
         */
        void onRecordLoaded(CompanyAreaGroups record, Bundle args, String rawJson);
    }

    public static void send(String session, Bundle args, final FetchRecordListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        // The request is queued only after isLoggedIn(true, session) passes; enqueue returns at
        // once, so send itself never reports success.
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.listPersonalGroups(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                CompanyAreaGroups record = ResponseParser.parseCompanyAreaGroups(response.body());
                                listener.onRecordLoaded(record, args, response.body());
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            // Any transport-level Throwable is replaced by a fresh
                            // ConnectionServiceException, so its detail does not reach the
                            // listener.
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
