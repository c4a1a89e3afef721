/*
 * Watches the external images collection of MediaStore and tells a listener about image files that
 * appear there. On each change with a Uri, the observer checks a runtime permission, queries the
 * changed row for its file path through the activity's content resolver, keeps it only if it
 * passes a substring test, and passes it on as a path; without the permission it reports that
 * instead. The activity is held weakly, so startObserving and stopObserving must run while it is
 * alive. The same observer object is registered and unregistered, so the two calls must be made on
 * the same instance.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.ref.WeakReference;

import strings.StringDecoder;

public class ImageGalleryObserver {

    /**
     * A Handler built with no Looper binds to the constructing thread's looper, so this class must
     * be created on a looper thread; onChange then runs on that thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (hasStoragePermission()) {
                String filePath = queryImagePath(activity.get(), uri);
                if (isImagePath(filePath)) {
                    notifyImageAdded(Uri.fromFile(new File(filePath)));
                }
            } else {
                notifyPermissionMissing();
            }
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }
    };

    private final WeakReference<Activity> activity;
    private final Listener listener;
    
    public interface Listener {
        void onImageAdded(String filePath);

        void onPermissionMissing();
    }

    /**
     * A null listener is allowed; notifications are then dropped.
     */
    public ImageGalleryObserver(Activity activity, @Nullable Listener listener) {
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Asks for two columns and reads the path from one named column of the first row; returns null
     * when the query yields no cursor or no row, or when cursor access throws
     * IllegalStateException.
     */
    @Nullable
    private String queryImagePath(Context context, Uri uri) {
        try {
            String[] queryLocator = { StringDecoder.decode(-543410590438L),
                    StringDecoder.decode(-603540132582L) };
            Cursor cursor = context.getContentResolver().query(uri, queryLocator, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-629309936358L)));
                cursor.close();
                return path;
            }
        } catch (IllegalStateException e) {
            return null;
        }
        return null;
    }

    private void notifyImageAdded(Uri uri) {
        if (listener != null) {
            // Reports the path of the given file Uri, which is the file path from the query.
            listener.onImageAdded(uri.getPath());
        }
    }

    private void notifyPermissionMissing() {
        if (listener != null) {
            listener.onPermissionMissing();
        }
    }

    public void startObserving() {
        // With notifyForDescendants set to true, changes to single rows below the collection Uri
        // are reported as well.
        activity.get().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    private boolean hasStoragePermission() {
        String permission = StringDecoder.decode(-655079740134L);
        return ContextCompat.checkSelfPermission(activity.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Null paths fail the test, and the path is lowercased before the substring check.
     */
    private boolean isImagePath(@Nullable String filePath) {
        String id = StringDecoder.decode(-491870982886L);
        return filePath != null && filePath.toLowerCase().contains(id);
    }

    /**
     * Unregisters the same observer instance that startObserving registered.
     */
    public void stopObserving() {
        activity.get().getContentResolver().unregisterContentObserver(observer);
    }

}
