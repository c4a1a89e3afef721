/*
 * Describes one file attached through the API. Its name and remote URL come from the response,
 * while the local path, picked Uri, id and enabled flag are set on the device. Upload progress and
 * failure are read from these fields and from the status inherited from ApiResponse.
 */
package app.response;

import android.net.Uri;
import android.text.TextUtils;

import app.prefs.ApiResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;

public class Attachment extends ApiResponse {

    /**
     * Kept only on the device, to find the attachment again while it uploads.
     */
    String id;

    @SerializedName("file_name")
    String fileName;

    @SerializedName("file_url")
    String fileUrl;

    String localPath;

    Uri uri;

    private boolean enabled;


    /**
     * New attachments start enabled, with name, URL and local path preset from StringDecoder
     * constants; id and uri stay null until they are set.
     */
    public Attachment() {
        this.fileName = StringDecoder.decode(-559318655800038L);
        this.fileUrl = StringDecoder.decode(-559322950767334L);
        this.localPath = StringDecoder.decode(-559327245734630L);
        this.enabled = true;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public Uri getUri() {
        return this.uri;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is true only when both the name and the
     * URL are missing or empty.
     */
    public boolean hasNoFileInfo() {
        return TextUtils.isEmpty(this.fileName) && TextUtils.isEmpty(this.fileUrl);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getUrl, setUrl and getPath read or write the same fileUrl field as getFileUrl and
     * setFileUrl, so all of them always stay in step.
     */
    public String getUrl() {
        return fileUrl;
    }

    public void setUrl(String url) {
        this.fileUrl = url;
    }

    /**
     * A picked file counts as uploading until it has a remote URL.
     */
    public boolean isUploading() {
        return uri != null && TextUtils.isEmpty(fileUrl);
    }

    public String getName() {
        return fileName;
    }

    /**
     * Where the uploaded file can be reached.
     */
    public String getPath() {
        return fileUrl;
    }

    public String getMessage() {
        return getMsg();
    }

    /**
     * An upload failed when the server did not answer with an OK status.
     */
    public boolean hasFailed() {
        return !isStatusOk();
    }
}
