/*
 * Uploads one picked file on a background AsyncTask while showing progress. execute takes a source
 * Uri, a type string, a key and an optional title. doInBackground turns the Uri into a provider
 * Uri according to the type. uploadFile then copies the file and sends it, with user, company and
 * device fields, through FileUploader or ImageUploader; both report progress back through
 * onProgress. onPostExecute parses the reply into an Attachment, notifies the listener, deletes
 * the copied and temporary files and closes the dialog.
 */
package app.upload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.compress_video.video.MediaController;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.documents.UriFileCopier;
import events.UploadEvent;
import app.remote.calls.FileUploader;
import app.remote.calls.ImageUploader;
import app.response.Attachment;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class UploadTask extends AsyncTask<Object, Integer, UploadTask.UploadResult>
    implements UploadCallbacks.UploadCallback {
  /**
   * Declared as Object but holds a decoded string, so equals against uploadType compares strings.
   */
  public static final Object TYPE_FILE_PATH = StringDecoder.decode(-72033141232358L);
  public static final String KEY_FILE =
      StringDecoder.decode(-71947241886438L);
  public static final String KEY_RESULT =
      StringDecoder.decode(-71985896592102L);
  public static final String KEY_UPLOAD =
      StringDecoder.decode(-71895702278886L);
  public static final String KEY_TYPE =
      StringDecoder.decode(-71921472082662L);
  /**
   * Set from the second execute argument on the worker thread; onProgressUpdate and onPostExecute
   * read it on the UI thread to pick labels and tag the UploadEvent.
   */
  public String uploadType;
  private final String userId;
  private final UploadListener listener;
  private final Activity activity;
  private final String companyId;
  private final boolean showDialog;
  /**
   * When true, uploadFile sends fileKey as an extra part and uses FileUploader instead of
   * ImageUploader.
   */
  private final boolean useChunkedUpload;
  private final String fileKey;
  /**
   * These three views are created only in onPreExecute when showDialog is set; otherwise they stay
   * null and progress goes to the listener.
   */
  private androidx.appcompat.app.AlertDialog dialog;
  private TextView messageView;
  private DonutProgress progressView;
  /**
   * Copy made by copyUriToFile in the compressing branch, removed in deleteTempFiles.
   */
  private File tempFile;
  /**
   * Copy produced by UriFileCopier inside uploadFile, deleted in onPostExecute after the listener
   * is notified.
   */
  private File outputFile;
  /**
   * Starts as a decoded default and is replaced by the compressed or resolved path;
   * deleteTempFiles removes whatever existing file it names.
   */
  private String filePath;
  /**
   * Filled asynchronously by loadImageSize; they stay 0 until a bitmap arrives and in branches
   * that never load one.
   */
  private int imageHeight = 0;
  private int imageWidth = 0;

  /**
   * Shows the progress dialog and uses the non-chunked uploader with the default file key.
   */
  public UploadTask(Activity activity, UploadListener listener, String userId, String companyId) {
    filePath = StringDecoder.decode(-69907132420838L);
    this.activity = activity;
    this.listener = listener;
    this.userId = userId;
    this.companyId = companyId;
    showDialog = true;
    useChunkedUpload = false;
    fileKey =
        StringDecoder.decode(-69911427388134L);
  }

  public UploadTask(Activity activity, UploadListener listener, String userId, String companyId,
                    boolean showDialog) {
    filePath = StringDecoder.decode(-69915722355430L);
    this.activity = activity;
    this.listener = listener;
    this.userId = userId;
    this.companyId = companyId;
    this.showDialog = showDialog;
    useChunkedUpload = false;
    fileKey =
        StringDecoder.decode(-69920017322726L);
  }

  /**
   * Always shows the dialog; the caller chooses chunked upload and the key sent with it.
   */
  public UploadTask(Activity activity, UploadListener listener, String userId, String companyId,
                    boolean useChunkedUpload, String fileKey) {
    filePath = StringDecoder.decode(-69924312290022L);
    this.activity = activity;
    this.listener = listener;
    this.userId = userId;
    this.companyId = companyId;
    showDialog = true;
    this.useChunkedUpload = useChunkedUpload;
    this.fileKey = fileKey;
  }

  /**
   * Starts an asynchronous Glide load and returns at once; onResourceReady stores the bitmap's
   * height and width later.
   */
  private void loadImageSize(Uri uri) {
    com.bumptech.glide.Glide.with(activity)
        .asBitmap()
        .load(uri)
        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
          @Override
          public void onResourceReady(
              Bitmap bitmap,
              com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            imageHeight = bitmap.getHeight();
            imageWidth = bitmap.getWidth();
          }

          @Override
          public void onLoadCleared(Drawable placeholder) {

          }
        });
  }

  /**
   * Returns the server reply. If copying or uploading throws, it logs the error and returns the
   * initial default string. mediaType serves both as a request field and as the media type of
   * every added text part.
   */
  private String uploadFile(Uri fileUri, String type, String fileType, String text) {
    String mediaType = StringDecoder.decode(-70491247973094L);
    String uploadResponse = StringDecoder.decode(-70577147319014L);

    HashMap<String, RequestBody> params =
        UrlBuilder.buildUploadParams(userId, mediaType, companyId,
            DeviceInfo.getDeviceId(activity));

    // text receives the key argument from doInBackground and becomes one more part only when
    // non-null.
    if (text != null) {
      params.put(StringDecoder.decode(-70581442286310L),
          RequestBody.create(MediaType.get(mediaType), text));
    }

    try {
      // The field keeps the copy so onPostExecute can delete it, since this method returns only
      // the reply.
      File file = outputFile = new UriFileCopier(activity).getFile(fileUri);
      if (useChunkedUpload) {
        params.put(StringDecoder.decode(-70624391959270L),
            RequestBody.create(MediaType.get(mediaType), fileKey));
        // Passing this lets the uploader report percentages through onProgress.
        uploadResponse = FileUploader.uploadFile(params, outputFile, type, fileType, this);
      } else {
        uploadResponse = ImageUploader.uploadImage(params, file, type, fileType, this);
      }
    } catch (Exception e) {
      Logger.error(
          StringDecoder.decode(-70645866795750L),
          StringDecoder.decode(-70693111436006L),
          e);
    }


    return uploadResponse;
  }

  /**
   * Returns null for a null Uri; otherwise TempFileStore makes a copy named after the Uri's last
   * path segment.
   */
  private File copyUriToFile(Uri srcUri) {
    File result = null;
    if (srcUri != null) {
      result = (new TempFileStore(activity))
          .createTempFile(srcUri.getLastPathSegment(), srcUri);
    }

    return result;
  }

  /**
   * Image-extension files are removed through TempFileStore by name; others are deleted directly
   * by path.
   */
  private void deleteTempFiles() {
    File f = new File(filePath);
    if (f.exists()) {
      String fileName = AppUtils.extractFileName(f.getName());
      if (AppUtils.isImageExtension(fileName)) {
        (new TempFileStore(activity)).deleteFile(f.getName());
      } else {
        f.delete();
      }
    }

    // tempFile is null unless the compressing branch produced a copy, so other types skip this
    // step.
    if (tempFile != null && tempFile.exists()) {
      tempFile.delete();
    }
  }

  @Override
  protected UploadResult doInBackground(Object... objects) {
    Uri selectedURI = (Uri) objects[0];
    uploadType = (String) objects[1];
    String key = (String) objects[2];
    String uploadResponse = null;
    Uri uriWithProvider;
    String title = StringDecoder.decode(-69971556930278L);
    if (objects.length > 3) {
      title = (String) objects[3];
    }

    if (StringDecoder.decode(-69975851897574L)
        .equals(uploadType)) {
      // The source is copied to a local file before compression; if no copy exists, nothing is
      // uploaded and the response stays null.
      tempFile = copyUriToFile(selectedURI);

      if (tempFile != null && tempFile.exists()) {
        // Upload the compressed copy when compression produced one, else the original
        filePath = MediaController.getInstance().compressVideo(tempFile.getPath(), activity, this);

        if (!TextUtils.isEmpty(filePath)) {
          // The FileProvider authority is the package name plus a decoded suffix.
          uriWithProvider = FileProvider.getUriForFile(activity,
              activity.getApplicationContext().getPackageName()
                  + StringDecoder.decode(-70001621701350L),
              new File(filePath));
        } else {
          uriWithProvider = selectedURI;
        }

        uploadResponse = uploadFile(
            uriWithProvider,
            uploadType,
            StringDecoder.decode(-70044571374310L),
            key);
      }
    } else if (StringDecoder.decode(-70087521047270L)
        .equals(uploadType)) {
      String extension = DeviceInfo.getFileExtension(activity, selectedURI);

      try {
        // The path resolver used depends on whether the extension matches one decoded value; a
        // RuntimeException is logged and leaves filePath at its earlier value.
        if (!extension.equalsIgnoreCase(StringDecoder.decode(-70113290851046L))) {
          filePath = String.valueOf(DeviceInfo.getRealPathFromUri(activity, selectedURI, extension));
        } else {
          filePath = String.valueOf(DeviceInfo.getPathFromContentUri(activity, selectedURI));
        }
      } catch (RuntimeException e) {
        Logger.error(
            StringDecoder.decode(-70130470720230L),
            StringDecoder.decode(-70177715360486L),
            e);
      }

      if (!TextUtils.isEmpty(filePath)) {
        uriWithProvider = FileProvider.getUriForFile(activity,
            activity.getApplicationContext().getPackageName()
                + StringDecoder.decode(-70306564379366L),
            new File(filePath));
      } else {
        uriWithProvider = selectedURI;
      }

      // Only this branch loads the bitmap size, so the event's width and height describe an image
      // only here.
      loadImageSize(uriWithProvider);
      // The file type sent is uploadType, then a decoded separator, then the lowercased extension;
      // for example, an extension of PNG contributes png.
      uploadResponse = uploadFile(
          uriWithProvider,
          uploadType,
          uploadType + StringDecoder.decode(-70349514052326L)
              + extension.toLowerCase(),
          key);
    } else if (TYPE_FILE_PATH.equals(uploadType)) {
      // The Uri's string form is taken as a plain file path and wrapped by FileProvider.
      uriWithProvider = FileProvider.getUriForFile(activity,
          activity.getApplicationContext().getPackageName()
              + StringDecoder.decode(-70358103986918L),
          new File(selectedURI.toString()));
      uploadResponse = uploadFile(
          uriWithProvider,
          uploadType,
          StringDecoder.decode(-70401053659878L),
          key);
    } else if (StringDecoder.decode(-70452593267430L).equals(uploadType)) {
      // Uploads the original Uri and takes the mime type from the name DocumentInfo reports.
      app.document.DocumentInfo documentInfo = app.document.DocumentInfo.fromUri(activity, selectedURI);
      String mimeType  = AppUtils.getMimeType(documentInfo.getName());
      uploadResponse = uploadFile(
          selectedURI,
          uploadType,
          mimeType,
          key);
    }

    // The key travels as the result's subtitle, and the title becomes the attachment's local path.
    return new UploadResult(uploadResponse, selectedURI, title, key);
  }

  @Override
  protected void onPostExecute(UploadResult result) {
    super.onPostExecute(result);

    Attachment documentInfo = new Attachment();
    if (result.getResponse() != null) {
      Logger.debug(StringDecoder.decode(-71753968358118L), result.getResponse());
      try {
        documentInfo = ResponseParser.parseUploadedFile(result.getResponse());
      } catch (HappyException e) {
        Logger.error(
            StringDecoder.decode(-71801212998374L),
            StringDecoder.decode(-71848457638630L),
            e);
      }
    }
    documentInfo.setUri(result.getUri());
    documentInfo.setLocalPath(result.getTitle());
    listener.onUploadFinished(
        new UploadEvent(documentInfo, uploadType, imageWidth, imageHeight, result.getSubtitle()));
    // Cleanup runs after the listener returns, so the copies still exist while it handles the
    // event.
    if (outputFile != null) {
      outputFile.delete();
    }

    deleteTempFiles();

    // Skips dismissal when no dialog was created or it is no longer showing.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public void reportProgress(long progress) {
    // The narrowing cast keeps values that fit in an int unchanged; larger ones wrap.
    int progressInt = (int) progress;
    publishProgress(progressInt);
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
  }

  @Override
  public void onProgress(int percentage) {
    // Called by the uploaders on the worker thread; publishProgress hands the value to
    // onProgressUpdate on the UI thread.
    publishProgress(percentage);
  }

  @Override
  protected void onProgressUpdate(Integer... values) {
    int percentage = values[0];
    // While a dialog shows, its label and donut are updated; otherwise the percentage goes to the
    // listener, if there is one.
    if (dialog != null && dialog.isShowing()) {
      String typeTitle = StringDecoder.decode(-70847730258662L);
      String typeMessage = StringDecoder.decode(-70852025225958L);
      if (StringDecoder.decode(-70856320193254L).equals(uploadType)) {
        // The compressing type shows its first label below 90 percent and its second from 90 on;
        // for example, 45 gives the first label and 90 the second.
        if (percentage < 90) {
          typeTitle = StringUtils.localize(StringDecoder.decode(-70882089997030L));
          typeMessage =
              typeTitle + StringDecoder.decode(-70985169212134L)
                  + StringUtils.localize(StringDecoder.decode(-70998054114022L));
        } else {
          typeTitle = StringUtils.localize(StringDecoder.decode(-71092543394534L));
          typeMessage = typeTitle + StringDecoder.decode(-71161262871270L)
                  + StringUtils.localize(StringDecoder.decode(-71174147773158L));
        }


      } else if (StringDecoder.decode(-71260047119078L)
          .equals(uploadType)) {
        typeTitle = StringUtils.localize(StringDecoder.decode(-71285816922854L));
        typeMessage =
                typeTitle + StringDecoder.decode(-71358831366886L)
                        + StringUtils.localize(StringDecoder.decode(-71371716268774L));
      } else if (TYPE_FILE_PATH.equals(uploadType)) {
        typeTitle = StringUtils.localize(StringDecoder.decode(-71431845810918L));
        typeMessage = typeTitle + StringDecoder.decode(-71500565287654L)
                + StringUtils.localize(StringDecoder.decode(-71513450189542L));
      } else if (StringDecoder.decode(-71573579731686L)
              .equals(uploadType)) {

        typeTitle = StringUtils.localize(StringDecoder.decode(-71612234437350L));
        typeMessage = typeTitle + StringDecoder.decode(-71680953914086L)
                + StringUtils.localize(StringDecoder.decode(-71693838815974L));
      }

      progressView.setTextSize(25f);

      SpannableString spannableText =  new SpannableString(typeMessage);
      // Each typed branch starts typeMessage with typeTitle, so this span enlarges just the title
      // part by 1.2 times.
      spannableText.setSpan(new RelativeSizeSpan(1.2f), 0, typeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      messageView.setText(spannableText);
      progressView.setProgress(percentage);
    } else {
      if (listener != null) {
        listener.onUploadProgress(percentage);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
    if (showDialog) {
      androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
      View layout = activity.getLayoutInflater()
              .inflate(com.euromaster.myeuromaster.R.layout.dialog_progress, null);
      messageView = layout.findViewById(com.euromaster.myeuromaster.R.id.text);
      progressView = layout.findViewById(com.euromaster.myeuromaster.R.id.progress);
      progressView.setTextColor(AppUtils.primaryColor);
      progressView.setFinishedStrokeColor(AppUtils.primaryColor);
      progressView.setTextSize(25f);
      messageView.setText(StringUtils.localize(StringDecoder.decode(-69928607257318L)));
      dialogBuilder.setView(layout);
      dialogBuilder.setCancelable(false);
      dialog = dialogBuilder.create();
      dialog.show();
    }
  }

  /**
   * Carries the reply, source Uri, title and key from doInBackground to onPostExecute, with the
   * key stored as subtitle.
   */
  static class UploadResult {

    private String response;
    private Uri uri;
    private String title;
    private String subtitle;

    public UploadResult(String response, Uri uri, String title, String subtitle) {
      this.response = response;
      this.uri = uri;
      this.title = title;
      this.subtitle = subtitle;
    }

    public String getTitle() {
      return title;
    }

    public String getSubtitle() {
      return subtitle;
    }

    public String getResponse() {
      return response;
    }

    public Uri getUri() {
      return uri;
    }
  }

  /**
   * onUploadFinished runs on the UI thread when the task completes; onUploadProgress is called
   * only when no dialog is showing.
   */
  public interface UploadListener {

    void onUploadFinished(UploadEvent documentInfo);

    void onUploadProgress(long progress);
  }
}
