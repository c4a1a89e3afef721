/*
 * Retrofit endpoints under /api/ticket, turned into requests by Retrofit.create. Most methods POST
 * a caller-built RequestBody and return the reply as String. getTicketDocument returns the raw
 * ResponseBody instead. uploadConfidentialFile sends a multipart form built from a map of parts
 * plus one file part. Every method returns an unexecuted Call that runs once through execute or
 * enqueue.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.Map;

public interface TicketApi {
    @POST("/api/ticket/add_advanced_ticket")
    Call<String> addAdvancedTicket(@Body RequestBody params);

    @POST("/api/ticket/add_managed_message")
    Call<String> addManagedMessage(@Body RequestBody params);

    @POST("/api/ticket/add_message")
    Call<String> addTicketMessage(@Body RequestBody params);

    @POST("/api/ticket/add_more_data_ticket")
    Call<String> addMoreTicketData(@Body RequestBody params);

    @POST("/api/ticket/get_calendar")
    Call<String> getCalendar(@Body RequestBody params);

    @POST("/api/ticket/get_categories")
    Call<String> getCategories(@Body RequestBody params);

    @POST("/api/ticket/get_category_config")
    Call<String> getCategoryConfig(@Body RequestBody params);

    @POST("/api/ticket/get_category_more_config")
    Call<String> getCategoryMoreConfig(@Body RequestBody params);

    @POST("/api/ticket/get_common_actions")
    Call<String> getCommonActions(@Body RequestBody params);

    @POST("/api/ticket/get_comparative")
    Call<String> getComparative(@Body RequestBody params);

    @POST("/api/ticket/get_comparative_groups")
    Call<String> getComparativeGroups(@Body RequestBody params);

    /**
     * The body is not decoded, so its bytes reach the caller unchanged. The caller must close the
     * ResponseBody after reading it.
     */
    @POST("/api/ticket/get_document")
    Call<ResponseBody> getTicketDocument(@Body RequestBody params);

    @POST("/api/ticket/get_managed_filters")
    Call<String> getManagedFilters(@Body RequestBody params);

    @POST("/api/ticket/get_managed_ticket")
    Call<String> getManagedTicket(@Body RequestBody params);

    @POST("/api/ticket/get_managed_ticket_with_qr")
    Call<String> getManagedTicketWithQr(@Body RequestBody params);

    @POST("/api/ticket/get_managed_tickets")
    Call<String> getManagedTickets(@Body RequestBody params);

    @POST("/api/ticket/get_ticket")
    Call<String> getTicket(@Body RequestBody params);

    @POST("/api/ticket/get_user_tickets")
    Call<String> getUserTickets(@Body RequestBody params);

    @Multipart
    @POST("/api/ticket/file_upload_confidential")
    Call<String> uploadConfidentialFile(@PartMap Map<String, RequestBody> rawData, @Part MultipartBody.Part file);

    @POST("/api/ticket/managed_ticket_action")
    Call<String> performManagedTicketAction(@Body RequestBody params);

    @POST("/api/ticket/ticket_action")
    Call<String> performTicketAction(@Body RequestBody params);
}
