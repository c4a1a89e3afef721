package app.document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * The name of a picked document, as its content provider reports it.
 */
public class DocumentInfo {
    private final String name;

    private DocumentInfo(String name) {
        this.name = name;
    }

    /**
     * Reads the display name of the URI; null when the provider has no row for it. A file URI
     * gives its last path segment.
     */
    public static DocumentInfo fromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new DocumentInfo(uri.getLastPathSegment());
        }
        // try-with-resources closes the cursor on every return path, including the early ones.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // Without a DISPLAY_NAME column the last path segment is used. The name can still be
            // null when the column's value is.
            String name = nameIndex >= 0 ? cursor.getString(nameIndex) : uri.getLastPathSegment();
            return new DocumentInfo(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName.
     */
    public String getDisplayName() {
        return name;
    }
}
