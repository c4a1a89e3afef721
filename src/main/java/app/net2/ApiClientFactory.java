package app.net2;

import android.text.TextUtils;

import dr.b0_2;
import dr.e0_2;
import dr.f0_2;
import dr.y_2;
import dr.z_2;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import vs.t_2;

import app.util.Logger;

import xs.k_2;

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

	private static t_2 sharedClient = null;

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
	private static f0_2 applyTimeouts(y_2.a_2 chain) {
		int clientTimeout = 60;

		String requestUrl = chain.request().j().toString();
		if (requestUrl.contains(strings.StringDecoder.decode(-128288622875366L))) {
			clientTimeout = 3;
		}

		return chain.b(clientTimeout, TimeUnit.SECONDS)
			.a(clientTimeout, TimeUnit.SECONDS)
			.d(clientTimeout, TimeUnit.SECONDS)
			.c(chain.request());
    }

	/**
	 * Gets or creates the Retrofit client instance.
	 *
	 * @return Retrofit client
	 */
	public static t_2 getClient() {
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
	private static b0_2 createHttpClient() {
		return new b0_2.a_2()
			.a(ApiClientFactory::applyTimeouts)
			.d(1, TimeUnit.MINUTES)
			.U(1, TimeUnit.MINUTES)
			.J(1, TimeUnit.MINUTES)
			.c(1, TimeUnit.MINUTES)
			.b();
	}

	/**
	 * Creates a Retrofit instance with the common configuration.
	 *
	 * @return Configured Retrofit client
	 */
	public static t_2 createRetrofit() {
		return new t_2.b_2()
			.c(strings.StringDecoder.decode(-127395269677798L))
			.a(k_2.f())
			.a(ws.a_2.f())
			.f(ApiClientFactory.createHttpClient())
			.d();
	}

	private static t_2 createFallbackRetrofit() {
		return new t_2.b_2()
			.c(strings.StringDecoder.decode(-127270715626214L))
			.a(k_2.f())
			.a(ws.a_2.f())
			.f(ApiClientFactory.createHttpClient())
			.d();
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

	public static e0_2 createJsonBody(String json) {
		z_2 mediaType = z_2.g(strings.StringDecoder.decode(-127524118696678L));
		return e0_2.c(mediaType, json);
	}
}
