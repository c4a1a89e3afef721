package app.remote.calls;

import app.api.ApiService;
import app.response.GroupContentHomeList;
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

public class LoadMeta extends  BaseRequest  {
	public static void request(String param, final MetaCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call    = null;
		// An invalid param makes no call and reports BadRequestException through failureCall.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getWallSettings(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						GroupContentHomeList meta = ResponseParser.parseGroupContentHomeList(r.a());
						// The raw body is passed with the parsed list so that the caller can store
						// or reuse it.
						callback.onMetaLoaded(meta, r.a());
					} catch (HappyException e) {
						// Both a status failure and a parse failure end up here, before
						// onMetaLoaded is ever called.
						callback.failureCall(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// The original Throwable is dropped and a generic connection error is sent.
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
