/*
 * Declares Retrofit POST calls that list processes, read a process's detail, set its user and
 * finish an action. These paths have no leading slash, so Retrofit resolves them against the base
 * URL's path rather than the host root.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProcessApi {

    @POST("api/process/finish_action")
    Call<String> finishAction(@Body RequestBody params);

    @POST("api/process/processes")
    Call<String> processes(@Body RequestBody params);

    @POST("api/process/set_process_user")
    Call<String> setProcessUser(@Body RequestBody params);

    @POST("api/process/process_detail")
    Call<String> processDetail(@Body RequestBody params);

}
