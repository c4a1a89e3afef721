package app.upload;

import android.content.Context;

import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Puts downloaded bytes into a file of the app's private storage. The bytes are written to a
 * temporary file first and then moved over the target, so a reader never sees a half-written file
 * and a failed write leaves the previous file in place.
 */
public class FileUploader {

    private static final String TAG = "FileUploader";

    private final Context context;

    public FileUploader(Context context) {
        this.context = context;
    }

    /**
     * Stores the bytes under fileName, writing them through the temporary file tempName. Returns
     * false when the file cannot be written.
     */
    public boolean upload(byte[] bytes, String fileName, String tempName) {
        File dir = context.getFilesDir();
        File target = new File(dir, fileName);
        File temp = new File(dir, tempName);
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(bytes);
        } catch (IOException e) {
            Logger.error(TAG, "cannot write " + tempName, e);
            temp.delete();
            return false;
        }
        if (!temp.renameTo(target)) {
            Logger.error(TAG, "cannot move " + tempName, null);
            temp.delete();
            return false;
        }
        return true;
    }
}
