/*
 * Declares Retrofit POST calls that list, add and remove favourites. Each call sends a
 * caller-built RequestBody and returns the raw String response.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FavouritesApi {
    @POST("/api/favourites/favourites")
    Call<String> favourites(@Body RequestBody params);

    @POST("/api/favourites/add_favourite")
    Call<String> addFavourite(@Body RequestBody params);

    @POST("/api/favourites/remove_favourite ")
    Call<String> removeFavourite(@Body RequestBody params);
}
