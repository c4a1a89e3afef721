/*
 * Fetches wall settings through ApiService.getWallSettings, parses them into a
 * GroupContentHomeList and calls onMetaLoaded with both the parsed list and the raw body string.
 * Failures reach the inherited failureCall with the caught HappyException, a
 * ConnectionServiceException or a BadRequestException, depending on where they arise.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.GroupContentHomeList;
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

public class LoadMeta extends  BaseRequest  {
	public static void request(String param, final MetaCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = null;
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getWallSettings(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						// Parsing happens only after checkResponseCode returns normally; a
						// HappyException from either step skips onMetaLoaded entirely.
						BaseRequest.checkResponseCode(r.code());
						GroupContentHomeList meta = ResponseParser.parseGroupContentHomeList(r.body());
						callback.onMetaLoaded(meta, r.body());
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					// The Throwable from the transport layer is discarded and replaced by a new
					// ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}

	}

	public interface MetaCallback extends BaseCallback {
		void onMetaLoaded(GroupContentHomeList meta, String rawResponse);
	}
}
