package app.documents;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.Logger;

public class UriFileCopier {

    private final String TAG = "GEN_FILE_EXTR";

    private final Context context;

    public UriFileCopier(Context context) {
        this.context = context;
    }

    /**
     * Create a file with the stream content
     *
     * @param source      The stream to read
     * @param destination The file to write to
     */
    private void copyStreamToFile(InputStream source, File destination) {

        // The output stream is closed by try-with-resources; the source stream belongs to the
        // caller.
        try (OutputStream outputStream = new FileOutputStream(destination)) {

            int read;
            byte[] bytes = new byte[4096];

            // Reads in 4096-byte chunks until read returns 0 or less.
            while ((read = source.read(bytes)) > 0) {
                outputStream.write(bytes, 0, read);
            }
            outputStream.flush();

        } catch (Exception ex) {

            Logger.error(TAG, "Error at: createFileFromStream()" + ex.getMessage(), ex);

        }
    }

    /**
     * Return the name of a file by his uri
     *
     * @param uri with the {@link Uri} of the file
     *
     * @return {@link String} with the name of the file
     */
    private String getFileName(Uri uri) {
        // Takes the display name from the first row; an empty cursor or missing column makes
        // getString fail.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String fileName = cursor.getString(nameIndex);
        cursor.close();
        return fileName;
    }

    /**
     * Create and return a file by his uri
     *
     * @param uriFile with the {@link Uri} of the file
     *
     * @return {@link File} with the file local info
     */
    public File getFile(Uri uriFile){

        String fileName = getFileName(uriFile);
        if (fileName != null) {
            // Keeps only the last name component so the file cannot land outside the files
            // directory.
            fileName = new File(fileName).getName();
        }

        // When no name is found the file is named "null" in the files directory.
        File destinationFile = new File(context.getFilesDir().getPath() + File.separatorChar + fileName);

        try (InputStream inputStream = context.getContentResolver().openInputStream(uriFile)) {

            copyStreamToFile(inputStream, destinationFile);

        } catch (Exception ex) {

            Logger.error(TAG, "Error at: getFile()" + ex.getMessage(), ex);
        }

        // The file is returned even when copying failed, so it may be missing or incomplete.
        return destinationFile;
    }

}
