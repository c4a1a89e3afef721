package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.HomeResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

public class LoadHeader extends BaseRequest {
	public static void request(String param, final Bundle bundle, final HeaderCallback callback) {
		final ApiService service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call;
		// An invalid param calls onHeaderError with BadRequestException on the calling thread, and
		// nothing is sent.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.getAdvancedWall(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						HomeResponse data = ResponseParser.parseHomeResponse(r.a());
						// The bundle comes back unchanged alongside the parsed data and the raw
						// body.
						callback.onHeaderLoaded(data, bundle, r.a());
					} catch (HappyException e){
						// This covers a rejected status code as well as a failure to parse
						// HomeResponse.
						callback.onHeaderError(e);
					}
				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// Network failures are reported the same way as server errors, with the
					// Throwable dropped.
					callback.onHeaderError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onHeaderError(new BadRequestException());
		}
	}

	public interface HeaderCallback extends BaseCallback {
		void onHeaderLoaded(HomeResponse data, Bundle bundle, String rawResponse);
		void onHeaderError(HappyException error);
	}
}
