/*
 * Runs the searchWall call for a valid token, parses the reply into SearchResults and hands them
 * to SearchWallCallback. No Bundle or raw text is passed through, only the parsed results. A
 * rejected token, a failed status or parse, and a transport error each reach failureCall with
 * their own exception type.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.SearchResults;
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

public class SearchWallRequest extends BaseRequest {

	public interface SearchWallCallback extends BaseCallback {
		void onSearchResultsLoaded(SearchResults result);
	}

	public static void run(final String token, final SearchWallCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// With a rejected token, failureCall gets a BadRequestException synchronously and no
		// request is made.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.searchWall(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// The body is parsed only after checkStatus passes. A throw from either
						// step goes to failureCall.
						SearchResults result = ResponseParser.parseSearchResults(response.body());
						callback.onSearchResultsLoaded(result);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// Transport failures lose their original Throwable and arrive as a new
					// ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
