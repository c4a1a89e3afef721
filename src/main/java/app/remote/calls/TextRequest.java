/*
 * Downloads the body of an arbitrary URL through ApiService.fetchRawUrl and gives the parsed text
 * to TextCallback with the caller's Bundle. There is no ApiClientFactory.canSendRequest check, so
 * the request is always queued. Every failure, whether an error status, a parse exception or a
 * transport error, calls onTextFailed with the same Bundle and no exception.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class TextRequest extends BaseRequest {

    public interface TextCallback extends BaseCallback {
        void onTextLoaded(String text, Bundle bundle);
        void onTextFailed(Bundle bundle);
    }

    public static void fetchText(String url, final Bundle bundle, final TextCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);
        // The URL is used as given rather than built by ApiClientFactory.buildUrl, so the caller
        // must pass a complete address.
        apiService.fetchRawUrl(url).enqueue(
            new ApiCallback() {
                @Override
                public void onResult(Call<String> call, Response<String> response) {

                    try {
                        checkResponseCode(response.code());

                        String text = ResponseParser.parseText(response.body());
                        callback.onTextLoaded(text, bundle);
                    } catch (HappyException e) {
                        // The exception is dropped; only the Bundle tells the caller which request
                        // failed.
                        callback.onTextFailed(bundle);
                    }

                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    callback.onTextFailed(bundle);
                }
            }
        );

    }

}
