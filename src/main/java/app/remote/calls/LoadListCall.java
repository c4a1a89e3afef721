/*
 * Fetches getClientCode for the session, parses the reply into LoginConfig, and returns it with
 * the caller's order and filter values and the raw JSON. No login check runs here: the request is
 * always queued with whatever auth header the session yields. Every error, whether a
 * HappyException or a transport failure, goes to onListError instead of failureCall.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.list.ListType;
import app.response.LoginConfig;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class LoadListCall extends BaseRequest {

    public interface LoadListListener extends BaseCallback {
        void onListLoaded(LoginConfig list, int order, ListType filter, String json);
        void onListError(HappyException error);
    }

    /**
     * order and filter are not sent to the server; they are only carried through unchanged to
     * onListLoaded.
     */
    public static void send(String session, final int order, final ListType filter,
                            final LoadListListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        api.getClientCode(ApiClientFactory.getAuthHeader(session))
                .enqueue(new ApiCallback() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            checkResponseCode(response.code());
                            LoginConfig list = ResponseParser.parseLoginConfig(response.body());
                            listener.onListLoaded(list, order, filter, response.body());
                        } catch (HappyException HE) {
                            listener.onListError(HE);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        // The Throwable is replaced by a new ConnectionServiceException.
                        listener.onListError(new ConnectionServiceException());
                    }
                });
    }
}
