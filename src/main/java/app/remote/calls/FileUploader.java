/*
 * Uploads one file synchronously as a multipart request through TicketApi.uploadConfidentialFile
 * and returns the response body as a string. call.execute blocks the calling thread until the
 * server answers or the transport fails.
 */
package app.remote.calls;

import app.api.TicketApi;
import app.upload.UploadCallbacks;
import app.util.Logger;
import app.net2.ApiClientFactory;
import strings.StringDecoder;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class FileUploader {

    /**
     * Uploads a file and returns the raw server response.
     */
    public static String uploadFile(HashMap<String, RequestBody> params, File file, String fileName,
                                     String job, UploadCallbacks.UploadCallback callback) {
        String result = StringDecoder.decode(-129959365153510L);
        TicketApi apiService = ApiClientFactory.getInstance().create(TicketApi.class);
        // UploadCallbacks serves as the part's RequestBody and is built from the file, the job and
        // the callback.
        UploadCallbacks uploadCallbacks = new UploadCallbacks(file, job, callback);
        MultipartBody.Part multipartFile = MultipartBody.Part.createFormData(fileName, file.getName(), uploadCallbacks);
        Call<String> call = apiService.uploadConfidentialFile(params, multipartFile);
        try {
            // For an unsuccessful HTTP status, Retrofit's body() is null, so null is returned.
            // Only an IOException keeps the initial default value.
            result = call.execute().body();
        } catch (IOException e) {
            Logger.error(StringDecoder.decode(-129963660120806L), StringDecoder.decode(-130032379597542L), e);
        }
        return result;
    }
}
