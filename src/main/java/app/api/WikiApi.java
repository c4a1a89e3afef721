/*
 * Retrofit endpoints under /api/wiki; each of the three methods POSTs a caller-built RequestBody
 * and returns an unexecuted Call that yields String.
 */
package app.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WikiApi {
    @POST("/api/wiki/index")
    Call<String> getWikiIndex(@Body RequestBody params);

    @POST("/api/wiki/list")
    Call<String> listWikiPages(@Body RequestBody params);

    @POST("/api/wiki/record")
    Call<String> recordWikiView(@Body RequestBody params);
}
