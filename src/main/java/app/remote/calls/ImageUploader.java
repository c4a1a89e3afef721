/*
 * Uploads one image file synchronously as a multipart request through DocumentApi.fileUpload and
 * returns the raw response body. The call runs with execute rather than enqueue, so uploadImage
 * does not return until the server replies or an IOException is raised.
 */
package app.remote.calls;

import app.api.DocumentApi;
import app.upload.UploadCallbacks;
import app.util.Logger;
import app.net2.ApiClientFactory;
import app.base.BaseRequest;
import strings.StringDecoder;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ImageUploader extends BaseRequest {

    /**
     * Uploads an image file and returns the raw server response.
     */
    public static String uploadImage(HashMap<String, RequestBody> params, File file, String fileName,
                                      String job, UploadCallbacks.UploadCallback callback) {
        String result = StringDecoder.decode(-130122573910758L);
        DocumentApi apiService = ApiClientFactory.getInstance().create(DocumentApi.class);
        // This UploadCallbacks instance is the multipart part's body, tying the upload to the
        // given file, job and callback.
        UploadCallbacks uploadCallbacks = new UploadCallbacks(file, job, callback);
        MultipartBody.Part multipartFile = MultipartBody.Part.createFormData(fileName, file.getName(), uploadCallbacks);
        Call<String> call = apiService.fileUpload(params, multipartFile);
        try {
            // A non-success status gives a null body from Retrofit. An IOException is logged and
            // the default value assigned above is returned instead.
            result = call.execute().body();
        } catch (IOException e) {
            Logger.error(StringDecoder.decode(-130126868878054L), StringDecoder.decode(-130195588354790L), e);
        }
        return result;
    }
}
