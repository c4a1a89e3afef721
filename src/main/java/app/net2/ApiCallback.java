package app.net2;

import okhttp3.RequestBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base callback class for API responses.
 * Records the last requested URL and request body and passes a summary to {@link #log(String)}.
 */
public abstract class ApiCallback implements Callback<String> {
	private static final String LOG_TAG = strings.StringDecoder.decode(-130406041752294L);
	private String lastUrl = strings.StringDecoder.decode(-130285782668006L);
	private String requestBody;

	/**
	 * Logging runs in its own try block, so an error while reading the URL or building the message
	 * still lets handleFailure run.
	 */
	@Override
	public void onFailure(Call<String> call, Throwable t) {
		try {
			lastUrl = call.request().url().url().toString();
			String msg = strings.StringDecoder.decode(-130358797112038L);
			log(msg + t);
		} catch (Exception ignored) {
		}

		handleFailure(call, t);
	}

	/**
	 * For a status other than 200 with errorBody() present, the logged summary replaces the body with the
	 * status code and errorBody().string(). Errors here never stop handleResponse.
	 */
	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		try {
			lastUrl = response.raw().request().url().url().toString();

			captureRequestBody(call.request().body());

			String res = response.body();
			if (response.code() != 200 && response.errorBody() != null)
				res = response.code() + strings.StringDecoder.decode(-130290077635302L) + response.errorBody().string();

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
	protected void captureRequestBody(RequestBody request) {
		// Reset first, so a null request or an IOException leaves the default value rather than
		// the previous call's body.
		requestBody = strings.StringDecoder.decode(-130354502144742L);
		try {
			okio.Buffer buffer = new okio.Buffer();
			if (request != null) {
				request.writeTo(buffer);
				requestBody = buffer.readUtf8();
			}
		} catch (IOException ioException) {
			// Ignore
		}
	}

	/**
	 * Handle the response from the API. By default it goes to {@link #onSuccess}.
	 *
	 * @param call The API call
	 * @param response The API response
	 */
	public void handleResponse(Call<String> call, Response<String> response) {
		onSuccess(call, response);
	}

	/**
	 * Handle failure when the API call fails. By default it goes to {@link #onFailed}.
	 *
	 * @param call The API call
	 * @param t The throwable
	 */
	public void handleFailure(Call<String> call, Throwable t) {
		onFailed(call, t);
	}

	/**
	 * The response, after logging. By default it goes to {@link #onResult}; requests override one of the
	 * two.
	 */
	public void onSuccess(Call<String> call, Response<String> response) {
		onResult(call, response);
	}

	/** The response, for requests that handle it here; does nothing by default. */
	public void onResult(Call<String> call, Response<String> response) {
	}

	/** The failure, for requests that handle it here; does nothing by default. */
	public void onFailed(Call<String> call, Throwable t) {
	}

	/**
	 * Hook for logging a message; does nothing by default.
	 *
	 * @param message The message to log
	 */
	public void log(String message) {
	}
}
