/*
 * Declares Retrofit calls for documents: adding, sharing, reading, listing and removing them, plus
 * uploading and removing uploaded files. Every call except the upload sends a prebuilt RequestBody
 * as its whole body.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.Map;

public interface DocumentApi {
    @POST("/api/document/remove_document")
    Call<String> removeDocument(@Body RequestBody params);

    @POST("/api/document/remove_file_upload")
    Call<String> removeFileUpload(@Body RequestBody params);

    /**
     * The upload is multipart. Each PartMap entry becomes a form part named by its map key. The
     * file part is a MultipartBody.Part, which carries its own name and filename headers, so the
     * annotation gives it no name.
     */
    @POST("/api/document/file_upload")
    @Multipart
    Call<String> fileUpload(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);

    @POST("/api/document/share_document")
    Call<String> shareDocument(@Body RequestBody params);

    @POST("/api/document/advanced_documents")
    Call<String> advancedDocuments(@Body RequestBody params);

    @POST("/api/document/document_read")
    Call<String> documentRead(@Body RequestBody params);

    @POST("/api/document/document_item")
    Call<String> documentItem(@Body RequestBody params);

    @POST("/api/document/add_document")
    Call<String> addDocument(@Body RequestBody params);
}
