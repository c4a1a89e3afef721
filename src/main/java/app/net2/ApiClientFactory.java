package app.net2;

import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;

import app.util.Logger;

import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Factory class responsible for creating and configuring Retrofit instances.
 * Caches one shared client instance.
 */
public class ApiClientFactory {
	public static final String BASE_URL = strings.StringDecoder.decode(-128361637319398L);
	public static final String API_URL = strings.StringDecoder.decode(-128486191370982L);
	public static final String MEDIA_URL = strings.StringDecoder.decode(-128739594441446L);

	public static final String SECRET_PREFIX = strings.StringDecoder.decode(-129134731432678L);

	private static final String AUTH_HEADER = strings.StringDecoder.decode(-129392429470438L);
	private static final String CONTENT_TYPE = strings.StringDecoder.decode(-129478328816358L);

	private static Retrofit sharedClient = null;

	/**
	 * Gets the root path for media files
	 * @return Root URL for media
	 */
	public static String getRootPath() {
		// Returns everything before the last occurrence of the separator. The url must contain it,
		// since lastIndexOf gives -1 otherwise and substring then throws.
		String url = strings.StringDecoder.decode(-128155478889190L);
		int ind = url.lastIndexOf(strings.StringDecoder.decode(-128280032940774L));
		return url.substring(0, ind);
	}

	/**
	 * A body without the first key counts as success. With it, success needs the second key
	 * present and an empty value. Unparsable JSON is logged and returns false.
	 */
	private static boolean isSuccessBody(String content) {
		try {
			JSONObject jObject = new JSONObject(content);
			if (jObject.has(strings.StringDecoder.decode(-127661557650150L))) {
				if (!jObject.has(strings.StringDecoder.decode(-127708802290406L)))
					return false;

				return TextUtils.isEmpty(jObject.getString(strings.StringDecoder.decode(-127756046930662L)));
			}

			return true;
		} catch (Exception ex) {
			Logger.error(strings.StringDecoder.decode(-127803291570918L), strings.StringDecoder.decode(-127889190916838L), ex);
		}

		return false;
	}

	/**
	 * Requests whose URL contains the marked substring get 3 seconds on all three per-call
	 * settings. All others get 60, matching the one-minute client values.
	 */
	private static Response applyTimeouts(Interceptor.Chain chain) throws IOException {
		int clientTimeout = 60;

		String requestUrl = chain.request().url().toString();
		if (requestUrl.contains(strings.StringDecoder.decode(-128288622875366L))) {
			clientTimeout = 3;
		}

		return chain.withConnectTimeout(clientTimeout, TimeUnit.SECONDS)
			.withReadTimeout(clientTimeout, TimeUnit.SECONDS)
			.withWriteTimeout(clientTimeout, TimeUnit.SECONDS)
			.proceed(chain.request());
    }

	/**
	 * Gets or creates the Retrofit client instance.
	 *
	 * @return Retrofit client
	 */
	public static Retrofit getClient() {
		// Built on first use and reused afterwards. createRetrofit instead builds a new instance
		// on each call from a different base string.
		if (sharedClient == null)
			sharedClient = createFallbackRetrofit();

		return sharedClient;
	}

	/**
	 * Creates a shared OkHttp client with common configuration.
	 *
	 * @return Configured OkHttp client
	 */
	private static OkHttpClient createHttpClient() {
		return new OkHttpClient.Builder()
			.addInterceptor(ApiClientFactory::applyTimeouts)
			.connectTimeout(1, TimeUnit.MINUTES)
			.writeTimeout(1, TimeUnit.MINUTES)
			.readTimeout(1, TimeUnit.MINUTES)
			.callTimeout(1, TimeUnit.MINUTES)
			.build();
	}

	/**
	 * Creates a Retrofit instance with the common configuration.
	 *
	 * @return Configured Retrofit client
	 */
	public static Retrofit createRetrofit() {
		return new Retrofit.Builder()
			.baseUrl(serverUrl(strings.StringDecoder.decode(-127395269677798L)))
			.addConverterFactory(ScalarsConverterFactory.create())
			.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
			.client(ApiClientFactory.createHttpClient())
			.build();
	}

	/**
	 * The server's address: the "server.url" setting where one is given (the tests point it at
	 * this machine), else the app's own.
	 */
	private static String serverUrl(String url) {
		return System.getProperty("server.url", url);
	}

	private static Retrofit createFallbackRetrofit() {
		return new Retrofit.Builder()
			.baseUrl(serverUrl(strings.StringDecoder.decode(-127270715626214L)))
			.addConverterFactory(ScalarsConverterFactory.create())
			.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
			.client(ApiClientFactory.createHttpClient())
			.build();
	}

	/**
	 * A first attempt always returns true. On a retry it returns true only when the body is not a
	 * success body; for example, isRetry true with a success body gives false.
	 */
	public static boolean shouldRetry(boolean isRetry, String res) {
		return !isRetry || !isSuccessBody(res);
    }

	public static String getAppVersion() {
		return strings.StringDecoder.decode(-127949320458982L);
	}

	public static RequestBody createJsonBody(String json) {
		MediaType mediaType = MediaType.parse(strings.StringDecoder.decode(-127524118696678L));
		return RequestBody.create(mediaType, json);
	}

	/** The shared Retrofit instance; the same as {@link #getClient()}. */
	public static Retrofit getInstance() {
		return getClient();
	}

	public static Retrofit getRetrofit() {
		return getClient();
	}

	public static Retrofit getServiceFactory() {
		return getClient();
	}

	/** A Retrofit instance on the other base address, built as {@link #createRetrofit()}. */
	public static Retrofit getMaintenanceFactory() {
		return createRetrofit();
	}

	public static String getBasePath() {
		return getRootPath();
	}

	/**
	 * Whether a request may go out with the given value: always when the check is off, otherwise
	 * only when the value is not empty.
	 */
	public static boolean isValid(boolean check, String value) {
		return !check || !TextUtils.isEmpty(value);
	}

	public static boolean isValidRequest(boolean check, String value) {
		return isValid(check, value);
	}

	public static boolean isLoggedIn(boolean check, String value) {
		return isValid(check, value);
	}

	public static boolean canSendRequest(boolean check, String value) {
		return isValid(check, value);
	}

	public static boolean checkAuthorization(boolean check, String value) {
		return isValid(check, value);
	}

	public static boolean checkSession(boolean check, String value) {
		return isValid(check, value);
	}

	public static boolean validate(boolean check, String value) {
		return isValid(check, value);
	}

	/** The request body for the given parameters; the same as {@link #createJsonBody(String)}. */
	public static RequestBody createBody(String params) {
		return createJsonBody(params);
	}

	public static RequestBody buildUrl(String params) {
		return createJsonBody(params);
	}

	public static RequestBody prepareUrl(String params) {
		return createJsonBody(params);
	}

	public static RequestBody getAuthHeader(String params) {
		return createJsonBody(params);
	}

	public static RequestBody getParams(String params) {
		return createJsonBody(params);
	}

	public static RequestBody getModeInfo(String params) {
		return createJsonBody(params);
	}

	public static RequestBody getAuthorization(String params) {
		return createJsonBody(params);
	}

	public static RequestBody buildBody(String params) {
		return createJsonBody(params);
	}

	public static RequestBody encodeParams(String params) {
		return createJsonBody(params);
	}

	public static RequestBody buildParams(String params) {
		return createJsonBody(params);
	}

	public static RequestBody buildRequestBody(String params) {
		return createJsonBody(params);
	}
}
