/*
 * Declares Retrofit POST calls for personal documents, PIN and code changes, and document
 * downloads.
 */
package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersonalApi {

    @POST("/api/personal/documents")
    Call<String> documents(@Body RequestBody params);

    @POST("/api/personal/change_pin")
    Call<String> changePin(@Body RequestBody params);

    @POST("/api/personal/set_code")
    Call<String> setCode(@Body RequestBody params);

    /**
     * Unlike the other calls, this returns the raw ResponseBody, which suits binary content. The
     * caller must read or close it to release the connection.
     */
    @POST("/api/personal/document_download")
    Call<ResponseBody> documentDownload(@Body RequestBody params);
}
