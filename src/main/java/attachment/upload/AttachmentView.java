/*
 * Screen contract for the attachment flow: choosing the source, reading the title and the chosen
 * file, showing the uploaded file or an error, and closing.
 */
package attachment.upload;

import android.net.Uri;
import android.widget.EditText;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface AttachmentView extends BaseView {

    void openCamera();

    void openFilePicker();

    EditText getTitleInput();

    void closeScreen();

    void showFile(String filePath, String name);

    void showFileError();

    Uri getFileUri();

    void errorService(HappyException e);
}
