/*
 * Queues an authenticated sendMultimedia request and turns a successful reply into a
 * MultimediaPage via ResponseParser.parseMultimediaPage. The listener receives the page, the
 * Bundle given to send and the raw body, in that order. A failed login check, a HappyException
 * from the status check or parser, and a transport failure each end in failureCall, carrying a
 * BadRequestException, the thrown exception, or a ConnectionServiceException respectively.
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
import app.response.MultimediaPage;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class FetchDetailCall extends BaseRequest {

    public interface FetchDetailListener extends BaseCallback {
        /**
         * The argument order differs from FetchRecordListener: here the Bundle comes before the
         * raw JSON.
         */
        void onDetailLoaded(MultimediaPage multimediaPage, Bundle args, String rawJson);
    }

    public static void send(String session, Bundle args, final FetchDetailListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.sendMultimedia(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                MultimediaPage page = ResponseParser.parseMultimediaPage(response.body());
                                // response.body() is read a second time here; Retrofit returns the
                                // same converted String, so rawJson matches what was parsed.
                                listener.onDetailLoaded(page, args, response.body());
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
