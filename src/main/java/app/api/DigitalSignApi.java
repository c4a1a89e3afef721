/*
 * Declares Retrofit POST calls that list signs, start a digital signature, check its status and
 * fetch verified user information.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DigitalSignApi {

    @POST("/api/digital_sign/get_signs")
    Call<String> getSigns(@Body RequestBody params);

    @POST("/api/digital_sign/digital_sign_initialization")
    Call<String> digitalSignInitialization(@Body RequestBody params);

    /**
     * This call posts under the ticket path, not the digital_sign path used by the rest of this
     * interface.
     */
    @POST("/api/ticket/check_sign_status")
    Call<String> checkSignStatus(@Body RequestBody params);

    @POST("/api/digital_sign/verified_info_user")
    Call<String> verifiedInfoUser(@Body RequestBody params);
}
