/*
 * Single Retrofit endpoint that POSTs a caller-built RequestBody to /api/utilities/get_url_metas
 * and returns the reply as String.
 */
package app.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UtilitiesApi {
    @POST("/api/utilities/get_url_metas")
    Call<String> getUrlMetas(@Body RequestBody params);
}
