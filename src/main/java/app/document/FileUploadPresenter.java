/*
 * Acts as the model behind DocumentPresenter. download shows progress and starts
 * DocumentDownloader; its callback then either writes the received bytes to DocumentCache and
 * passes the cached uri to the view, or reports the failure. The view is attached after
 * construction and each callback checks it for null, so results that arrive with no view are
 * dropped.
 */
package app.document;

import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.upload.DocumentCache;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import app.util.DateUtils;
import app.util.StringUtils;

import app.remote.calls.DocumentDownloader;

import strings.StringDecoder;

public class FileUploadPresenter implements FileUploadModel, DocumentDownloader.DocumentCallback {

    private FileUploadView view;
    private final Context context;

    public FileUploadPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(FileUploadView view) {
        this.view = view;
    }

    @Override
    public void download(String path) {
        if (view != null) {
            view.showProgress();
        }
        // The request starts even with no attached view, and its outcome arrives later in onBytes
        // or failureCall.
        DocumentDownloader.load(path, this);
    }

    @Override
    public void saveFile(Uri fileUri) {
        DocumentCache cache = new DocumentCache(context);
        List<String> pathSegments = fileUri.getPathSegments();
        // The cache entry is named by the uri's last path segment, and that entry is deleted. A
        // uri with no path segments throws here.
        String fileName = pathSegments.get(pathSegments.size() - 1);
        cache.delete(fileName);
    }

    @Override
    public void onBytes(byte[] bytes) {
        if (view != null) {
            DocumentCache cache = new DocumentCache(context);

            // Nombre del fichero con la fecha actual
            Calendar calendar = Calendar.getInstance();
            String documentName = StringDecoder.decode(-421312766644966L);
            // The decoded prefix is followed by the year, Calendar's zero-based month and the day,
            // joined with no separators.
            documentName += calendar.get(Calendar.YEAR);
            documentName += calendar.get(Calendar.MONTH);
            documentName += calendar.get(Calendar.DAY_OF_MONTH);

            Uri fileUri;

            try {
                cache.write(bytes, documentName);
                String docPath = documentName;
                fileUri = cache.getUri(docPath);
                view.showDocument(fileUri);
            } catch (IOException e) {
                String sufix = StringUtils.translate(StringDecoder.decode(-421338536448742L));
                WriteDocumentException ex = new WriteDocumentException(sufix);
                view.errorService(ex);
            }
            // Runs after both the success path and the write-failure path, so the loading
            // indicator closes either way.
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }
}
