/*
 * Performs a GET on a URL chosen at call time, sending the given Authorization header.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface UrlApi {
    @GET
    Call<String> fetchUrl(@Url String url, @Header("Authorization") String authorization);
}
