/*
 * Fetches getAdvancedCoworkers for the session, parses the body into LaborCalendarPermissions, and
 * returns it together with the raw JSON and the caller's Bundle. Unlike most calls in this
 * package, every error goes to the listener's own onCommentsError rather than
 * BaseCallback.failureCall. That covers the failed login check, a HappyException from the status
 * check or parser, and transport failures alike.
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
import app.response.LaborCalendarPermissions;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class FetchCommentsCall extends BaseRequest {

    public interface FetchCommentsListener extends BaseCallback {
        /**
         * Receives the parsed object and the same body string it was built from, plus the Bundle
         * reference that was passed to send.
         */
        void onCommentsLoaded(LaborCalendarPermissions comments, String rawJson, Bundle args);
        void onCommentsError(HappyException hE);
    }

    public static void send(String session, Bundle args, final FetchCommentsListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.getAdvancedCoworkers(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // Retrofit reports HTTP error statuses through onResponse as well,
                                // so the status is checked before parsing; a rejected status skips
                                // the parse entirely.
                                checkResponseCode(response.code());
                                LaborCalendarPermissions commentList = ResponseParser.parseLaborCalendarPermissions(response.body());
                                listener.onCommentsLoaded(commentList, response.body(), args);
                            } catch (HappyException hE) {
                                listener.onCommentsError(hE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            listener.onCommentsError(new ConnectionServiceException());
                        }
                    });
        } else listener.onCommentsError(new BadRequestException());
    }
}
