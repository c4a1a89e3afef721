package app.net2;

import dr.e0_2;

import java.io.IOException;

import vs.b_2;
import vs.d_2;
import vs.s_2;

/**
 * Base callback class for API responses.
 * Records the last requested URL and request body and passes a summary to {@link #log(String)}.
 */
public abstract class ApiCallback implements d_2<String> {
	private static final String LOG_TAG = strings.StringDecoder.decode(-130406041752294L);
	private String lastUrl = strings.StringDecoder.decode(-130285782668006L);
	private String requestBody;

	/**
	 * Logging runs in its own try block, so an error while reading the URL or building the message
	 * still lets handleFailure run.
	 */
	@Override
	public void a(b_2<String> call, Throwable t) {
		try {
			lastUrl = call.request().j().t().toString();
			String msg = strings.StringDecoder.decode(-130358797112038L);
			log(msg + t);
		} catch (Exception ignored) {
		}

		handleFailure(call, t);
	}

	/**
	 * For a status other than 200 with d() present, the logged summary replaces the body with the
	 * status code and d().H(). Errors here never stop handleResponse.
	 */
	@Override
	public void b(b_2<String> call, s_2<String> response) {
		try {
			lastUrl = response.g().x0().j().t().toString();

			captureRequestBody(call.request().a());

			String res = response.a();
			if (response.b() != 200 && response.d() != null)
				res = response.b() + strings.StringDecoder.decode(-130290077635302L) + response.d().H();

			log(strings.StringDecoder.decode(-130307257504486L) + res);
		} catch (Exception ignored) {
		}

		handleResponse(call, response);
	}

	/**
	 * Capture the request body for logging purposes.
	 *
	 * @param request The request to capture the body from
	 */
	protected void captureRequestBody(e0_2 request) {
		// Reset first, so a null request or an IOException leaves the default value rather than
		// the previous call's body.
		requestBody = strings.StringDecoder.decode(-130354502144742L);
		try {
			qr.b_2 buffer = new qr.b_2();
			if (request != null) {
				request.h(buffer);
				requestBody = buffer.M0();
			}
		} catch (IOException ioException) {
			// Ignore
		}
	}

	/**
	 * Handle the response from the API.
	 *
	 * @param call The API call
	 * @param response The API response
	 */
	public abstract void handleResponse(b_2<String> call, s_2<String> response);

	/**
	 * Handle failure when the API call fails.
	 *
	 * @param call The API call
	 * @param t The throwable
	 */
	public abstract void handleFailure(b_2<String> call, Throwable t);

	/**
	 * Hook for logging a message; does nothing by default.
	 *
	 * @param message The message to log
	 */
	public void log(String message) {
	}
}
