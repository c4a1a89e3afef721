package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.SearchResults;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches the wall and hands back the results.
 */
public class SearchRequest extends BaseRequest {

    /**
     * There is no error method of its own, so every failure goes to failureCall. No bundle or raw
     * reply comes back.
     */
    public interface SearchCallback extends BaseCallback {
        void onSearchLoaded(SearchResults results);
    }

    public static void run(final String url, final SearchCallback callback) {
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.searchWall(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        SearchResults result = ResponseParser.parseSearchResults(response.body());
                        callback.onSearchLoaded(result);
                    } catch (HappyException e) {
                        // A bad status or a HappyException from the parser ends here, and
                        // onSearchLoaded is then not called.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the caller's thread, before send returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
