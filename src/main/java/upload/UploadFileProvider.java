package upload;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Local files that are written first and uploaded afterwards, kept in the app's files folder
 * (shared through the app's FileProvider). The Uri it gives holds the plain file path, which the
 * writer and the uploader take as is.
 */
public class UploadFileProvider {

    private final Context context;

    public UploadFileProvider(Context context) {
        this.context = context;
    }

    /** The path of a new file with the given name in the app's files folder. */
    public Uri createFileUri(String fileName) {
        // Only the location is computed; the file itself is not created here.
        File file = new File(context.getFilesDir(), fileName);
        // A bare path parses to a Uri with no scheme, so getPath gives back the file path
        // unchanged.
        return Uri.parse(file.getAbsolutePath());
    }
}
