package app.remote.calls;

import app.api.ApiService;
import app.response.CommentsPage;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

public class LoadDetail extends  BaseRequest  {
	public static void request(String param, final DetailCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call    = null;
		// An invalid param means no network call is made and the caller is told at once through
		// failureCall.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getWallItemComments(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						CommentsPage page = ResponseParser.parseCommentsPage(r.a());
						callback.onDetailLoaded(page);
					} catch (HappyException e) {
						// A bad status or parse error loses its exception; only onDetailError is
						// called.
						callback.onDetailError();
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// Transport failures land in the same onDetailError as server errors, so the
					// caller cannot tell them apart.
					callback.onDetailError();
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}

	}

	public interface DetailCallback extends BaseCallback {
		void onDetailLoaded(CommentsPage page);
		void onDetailError();
	}
}
