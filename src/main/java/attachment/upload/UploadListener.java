/*
 * Callbacks from AttachmentUploader reporting the submit outcome and the loading state.
 */
package attachment.upload;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface UploadListener {
    void onUploaded();

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean showProgress);
}
