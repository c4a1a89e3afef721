/*
 * Declares one Retrofit GET call with no body that fetches maintenance.json.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MaintenanceApi {
    @GET("/maintenance.json")
    Call<String> maintenance();
}
