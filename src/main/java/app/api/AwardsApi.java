/*
 * Declares four Retrofit POST calls for awards, catalog and conversions. Each call sends a
 * caller-built RequestBody as is and yields the response body as a String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AwardsApi {
    @POST("/api/awards/get_awards")
    Call<String> getAwards(@Body RequestBody params);

    @POST("/api/awards/get_catalog")
    Call<String> getCatalog(@Body RequestBody params);

    @POST("/api/awards/get_conversions")
    Call<String> getConversions(@Body RequestBody params);

    @POST("/api/awards/perform_conversion")
    Call<String> performConversion(@Body RequestBody params);
}
