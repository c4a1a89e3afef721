package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.Size;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.valtevel.woworker.beans.Mention;

import app.prefs.EncryptedPrefs;
import app.response.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * Facts about the device and the app install (ids, version, language, screen size) that requests
 * and screens need, plus the small device-level helpers (unit conversion, files behind URIs,
 * stored bitmaps) that go with them.
 */
public class DeviceInfo {

    public static final String DEVICE_TYPE = "android";

    private static final String INSTALL_ID_KEY = "device_install_id";
    private static final String DEVICE_TOKEN_KEY = "device_token";
    private static final String SHARE_KEY_PREFIX = "share_key_";
    private static final String USER_DEVICE_PREFIX = "user_device_";
    private static final String DRAFT_PREFIX = "draft_";
    private static final String BITMAP_DIR = "bitmaps";

    public static final int AVAILABILITY_AVAILABLE = 1;
    public static final int AVAILABILITY_BUSY = 2;
    public static final int AVAILABILITY_AWAY = 3;
    public static final int AVAILABILITY_OFFLINE = 4;

    // ---- ids and version ----

    /**
     * The Android id of the device; when the system gives none, an id made once for this install.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can come back empty. Only then is the install id used, and it is read before
        // one is made so it stays stable for as long as the stored prefs last.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = EncryptedPrefs.getString(context, INSTALL_ID_KEY);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                EncryptedPrefs.putString(context, INSTALL_ID_KEY, id);
            }
        }
        return id;
    }

    public static String getUserDeviceId(Activity activity, String userId) {
        return EncryptedPrefs.getString(activity, USER_DEVICE_PREFIX + userId);
    }

    public static String getShareKey(Activity activity, String userId) {
        return EncryptedPrefs.getString(activity, SHARE_KEY_PREFIX + userId);
    }

    public static String getStoredDraft(Activity activity, String userId) {
        return EncryptedPrefs.getString(activity, DRAFT_PREFIX + userId);
    }

    /**
     * A random token kept for this install, made on first use.
     */
    public static String getDeviceToken(Context context) {
        // Once stored, the token is reused. A new one is made only when the stored value is
        // missing or empty.
        String token = EncryptedPrefs.getString(context, DEVICE_TOKEN_KEY);
        if (TextUtils.isEmpty(token)) {
            // A random UUID without its dashes gives 32 hexadecimal characters.
            token = UUID.randomUUID().toString().replace("-", "");
            EncryptedPrefs.putString(context, DEVICE_TOKEN_KEY, token);
        }
        return token;
    }

    public static String getToken(Context context) {
        UserSession session = UserSession.load(context);
        // With no stored session this returns "", never null, and so do the two getters below.
        return session != null ? session.getToken() : "";
    }

    public static String getSessionId(Context context) {
        UserSession session = UserSession.load(context);
        return session != null ? session.getSessionId() : "";
    }

    public static String getUserId(Context context) {
        UserSession session = UserSession.load(context);
        return session != null ? session.getId() : "";
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName or package lookup gives "". That makes getVersionText return
            // just "v".
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return getAppVersion(context);
    }

    public static String getVersion(Context context) {
        return getAppVersion(context);
    }

    public static String getClientVersion(Context context) {
        return getAppVersion(context);
    }

    public static String getDeviceVersion(Context context) {
        return getAppVersion(context);
    }

    public static String getVersionParam(Context context) {
        return getAppVersion(context);
    }

    public static String getVersionText(Context context) {
        return "v" + getAppVersion(context);
    }

    public static String getVersionLabel(Context context) {
        return getVersionText(context);
    }

    // ---- device description ----

    public static String getDeviceName(Context context) {
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        // An empty manufacturer matches any model, so the model alone is returned. Manufacturer
        // "Maker" with model "Maker One" gives "Maker One"; with model "One" it gives "Maker One"
        // too.
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return model;
        }
        return (manufacturer + " " + model).trim();
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL != null ? Build.MODEL : "";
    }

    public static String getOsVersion(Context context) {
        // When RELEASE is null, the SDK level is sent instead, such as "33".
        return Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDeviceType(Context context) {
        return DEVICE_TYPE;
    }

    public static String getDeviceClient(Context context) {
        return DEVICE_TYPE;
    }

    public static String getClientInfo(Context context) {
        return DEVICE_TYPE;
    }

    public static String getContentType(Context context) {
        return DEVICE_TYPE;
    }

    public static String getDeviceParam(Context context) {
        return getDeviceId(context);
    }

    /** "android <os version>", as the platform is described to the server. */
    public static String getPlatformInfo(Context context) {
        return DEVICE_TYPE + " " + getOsVersion(context);
    }

    /** The device id, type and app version as query parameters. */
    public static String getDeviceParams(Context context) {
        // Only the two variable values are encoded. The constant device type holds no reserved
        // characters. Example: "device_id=ab12&device_type=android&app_version=2.1.0".
        return "device_id=" + Uri.encode(getDeviceId(context))
                + "&device_type=" + DEVICE_TYPE
                + "&app_version=" + Uri.encode(getAppVersion(context));
    }

    // ---- language ----

    /** The app's current language. */
    public static String getLanguage(Context context) {
        return StringUtils.getLanguage();
    }

    public static String getClientLanguage(Context context) {
        return getLanguage(context);
    }

    /** The language the device is set to. */
    public static String getDeviceLanguage(Context context) {
        return currentLocale(context).getLanguage();
    }

    /** The device locale as a language tag, such as "es-ES". */
    public static String getLocale(Context context) {
        return currentLocale(context).toLanguageTag();
    }

    private static Locale currentLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Configuration.getLocales exists from API 24. Its first entry is the user's preferred
        // locale; older devices use the JVM default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !configuration.getLocales().isEmpty()) {
            return configuration.getLocales().get(0);
        }
        return Locale.getDefault();
    }

    // ---- screen and units ----

    public static int dpToPx(int dp) {
        // This uses the system density, not a context's, and rounds to the nearest pixel. 16dp at
        // density 2.75 gives 44px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    public static int scaleDp(int dp) {
        return dpToPx(dp);
    }

    public static int getPaddingPx(int dp) {
        return dpToPx(dp);
    }

    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int deviceWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int deviceHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    /** The screen width less the default 16dp margin on each side. */
    public static int getUsableWidth(Context context) {
        // 1080px wide at density 2.75 gives 1080 - 2 * 44 = 992px.
        return getScreenWidth(context) - 2 * dpToPx(16);
    }

    public static boolean isTablet(Context context) {
        // LARGE and XLARGE both pass, because the masked size is compared with >=.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static RoundedCorners roundedCorners(int radius) {
        return new RoundedCorners(radius);
    }

    // ---- colours ----

    /** The colour resource with the given name, or 0 when there is none. */
    public static int getColorIdByName(Context context, String name) {
        // The result is the colour value, not the resource id. A missing name and a fully
        // transparent colour both give 0.
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id == 0 ? 0 : ContextCompat.getColor(context, id);
    }

    public static int getColorByName(Context context, String name) {
        return getColorIdByName(context, name);
    }

    public static int resolveColor(Context context, String name) {
        return getColorIdByName(context, name);
    }

    /** Green when available, red when busy, amber when away, grey otherwise. */
    public static int getAvailabilityColor(Context context, int availability) {
        switch (availability) {
            case AVAILABILITY_AVAILABLE:
                return Color.parseColor("#4CAF50");
            case AVAILABILITY_BUSY:
                return Color.parseColor("#F44336");
            case AVAILABILITY_AWAY:
                return Color.parseColor("#FFC107");
            case AVAILABILITY_OFFLINE:
                return Color.parseColor("#9E9E9E");
            default:
                // Unknown values give a transparent colour. getAvailabilityDrawable then draws
                // only the white ring.
                return Color.TRANSPARENT;
        }
    }

    /** A small dot in the availability colour, or null when the user has no availability. */
    public static Drawable getAvailabilityDrawable(Context context, int availability) {
        // Only 0 means no dot. Any other unlisted value still gets a dot.
        if (availability == 0) {
            return null;
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getAvailabilityColor(context, availability));
        dot.setStroke(dpToPx(2), Color.WHITE);
        int size = dpToPx(12);
        dot.setSize(size, size);
        return dot;
    }

    public static Drawable getAvailabilityIcon(Context context, int availability) {
        return getAvailabilityDrawable(context, availability);
    }

    public static void styleProgressDialog(Activity activity, ProgressDialog progressDialog) {
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    // ---- mentions ----

    /** Mention tracking for a text field; the callback hears the queries typed after "@". */
    public static MentionHelper createMentionHelper(Activity activity, EditText input,
                                                    MentionWatcher.MentionCallback callback) {
        return new MentionHelper(activity, input, callback);
    }

    /** Makes the mentions in the text view clickable. */
    public static void applyMentions(Activity activity, TextView view, MentionWatcher.MentionCallback callback,
                                     ArrayList<Mention> mentions) {
        MentionHelper.applyClickableMentions(view, mentions, callback);
    }

    // ---- apps and links ----

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.error("DeviceInfo", "No app opens " + url, e);
        }
    }

    /** Records that a screen was shown. */
    public static void trackScreen(Activity activity, String screenName) {
        Logger.debug("Screen", screenName);
    }

    public static void track(Activity activity, String event) {
        Logger.debug("Event", event);
    }

    // ---- files behind URIs ----

    /** A new empty image file in the cache, as a content URI for the camera to write into. */
    public static Uri createImageUri(Context context) {
        return createCaptureUri(context, ".jpg");
    }

    public static Uri createVideoUri(Context context) {
        return createCaptureUri(context, ".mp4");
    }

    private static Uri createCaptureUri(Context context, String suffix) {
        try {
            File dir = new File(context.getCacheDir(), "captures");
            // On failure this returns null, and callers must handle a null URI.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // createTempFile picks a unique name, so earlier captures are never overwritten.
            File file = File.createTempFile("capture_", suffix, dir);
            // The authority must match the FileProvider declared for this package. A file outside
            // the provider's paths throws IllegalArgumentException, which is caught below.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException | IllegalArgumentException e) {
            Logger.error("DeviceInfo", "Cannot create capture file", e);
            return null;
        }
    }

    /** Takes back the write grant given to the camera for the captured URI. */
    public static void processCapturedUri(Uri uri, Context context) {
        if (uri != null) {
            // Both grants are revoked, whichever of them the camera was given.
            context.revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /** Draws the activity's window into a PNG in the cache and returns its URI, or null. */
    public static Uri captureScreen(Activity activity, String name) {
        View root = activity.getWindow().getDecorView().getRootView();
        // Before layout the window has no size, and createBitmap rejects a zero width or height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(activity.getCacheDir(), "captures");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The same name overwrites the previous capture.
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error("DeviceInfo", "Cannot save screen capture", e);
            return null;
        }
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            // When the provider does not cover the file, a plain file URI is returned instead.
            return Uri.fromFile(file);
        }
    }

    /** The extension for the URI's MIME type, or the one in its path. */
    public static String getFileExtension(Context context, Uri uri) {
        String extension = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // getType may return null for an unknown type. The path-based lookup below then takes
            // over.
            String type = context.getContentResolver().getType(uri);
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (TextUtils.isEmpty(extension)) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        // The result is never null; "" means no extension was found.
        return extension != null ? extension : "";
    }

    /**
     * A file path for the URI: its own path for a file URI, otherwise a copy of its content in the
     * cache with the given extension.
     */
    public static String getRealPathFromUri(Context context, Uri uri, String extension) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String suffix = TextUtils.isEmpty(extension) ? "" : "." + extension;
        // Every call makes a new copy in the cache, even for the same URI.
        return copyToCache(context, uri, suffix);
    }

    /** The path stored in the media store for the URI, or a cache copy when there is none. */
    public static String getPathFromContentUri(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Logger.error("DeviceInfo", "Cannot query " + uri, e);
        }
        // When no extension is found, the suffix is just ".".
        return copyToCache(context, uri, "." + getFileExtension(context, uri));
    }

    /** The local path for a URL: the path of a file URL, otherwise "" (nothing local). */
    public static String resolvePath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Besides file URLs, only an absolute path to an existing file counts as local. Content
        // and web URLs give "".
        if (url.startsWith("/") && new File(url).exists()) {
            return url;
        }
        return "";
    }

    private static String copyToCache(Context context, Uri uri, String suffix) {
        String name = "file";
        // Any failure here leaves the name as "file". The copy is still attempted.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        // "photo" with suffix ".jpg" becomes "photo.jpg", while "photo.jpg" stays as it is.
        if (!name.endsWith(suffix)) {
            name = name + suffix;
        }
        // The time prefix keeps copies of files with the same display name apart.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The returned path points at a copy, not at the source. On failure the result is
            // null.
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error("DeviceInfo", "Cannot copy " + uri, e);
            return null;
        }
    }

    /** The image's width and height read from its header, or null when it cannot be read. */
    public static Size getImageSize(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated. Unreadable data leaves
        // outWidth and outHeight at -1, which gives null.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Size(options.outWidth, options.outHeight);
    }

    // ---- stored bitmaps and values ----

    /** The bitmap stored under the name in the app's files, or null. */
    public static Bitmap readBitmap(Context context, String name) {
        File file = new File(new File(context.getFilesDir(), BITMAP_DIR), name);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public static Bitmap loadBackground(Context context, String name) {
        return readBitmap(context, name);
    }

    public static void removeBitmap(Context context, String name) {
        File file = new File(new File(context.getFilesDir(), BITMAP_DIR), name);
        // A missing file is not an error; only a failed delete is logged.
        if (file.exists() && !file.delete()) {
            Logger.error("DeviceInfo", "Cannot delete " + file, null);
        }
    }

    /** Removes the value stored under the key, with the bitmap stored under the same name. */
    public static void removeValue(Context context, String key) {
        // The same key names both the stored value and the bitmap file.
        EncryptedPrefs.remove(context, key);
        removeBitmap(context, key);
    }
}
