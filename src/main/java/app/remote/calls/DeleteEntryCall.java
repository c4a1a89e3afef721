/*
 * Queues an authenticated getSkills request for the session and, once the reply passes the status
 * check and ResponseParser.parseSkillList, gives the raw response body string to a
 * DeleteEntryListener. A session that fails ApiClientFactory.isLoggedIn gets a BadRequestException
 * at once. A transport failure becomes a ConnectionServiceException, and a HappyException from the
 * status check or parser is forwarded as is.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class DeleteEntryCall extends BaseRequest {

    public interface DeleteEntryListener extends BaseCallback {
        void onEntryDeleted(String rawJson);
    }

    public static void send(String session, final DeleteEntryListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.getSkills(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                // The parse only validates the body; onEntryDeleted receives the
                                // unparsed JSON, so callers must decode it themselves.
                                ResponseParser.parseSkillList(response.body());
                                listener.onEntryDeleted(response.body());
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            // The Throwable is not passed on; every transport failure is reported
                            // as the same kind of ConnectionServiceException.
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
