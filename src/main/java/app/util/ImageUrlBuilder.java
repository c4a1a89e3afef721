package app.util;

import android.net.Uri;
import android.text.TextUtils;

import app.net2.ApiClientFactory;

/**
 * Builds image URLs: a relative path is put under the media server, and the wanted size (and
 * tint colour, for icons) goes in the query.
 */
public class ImageUrlBuilder {

    public static String build(String path, String size) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return addParam(toAbsolute(path), "size", size);
    }

    public static String buildUrl(String path, String size) {
        return build(path, size);
    }

    /** The icon at the given size tinted with the given colour ("#RRGGBB" or "RRGGBB"). */
    public static String buildColoredUrl(String path, String size, String color) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String hex = color == null ? null : color.replace("#", "");
        return addParam(build(path, size), "color", hex);
    }

    public static String buildIconUrl(String path, String size, String color) {
        return buildColoredUrl(path, size, color);
    }

    private static String toAbsolute(String path) {
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:")
                || path.startsWith("content:")) {
            return path;
        }
        String base = ApiClientFactory.MEDIA_URL;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    private static String addParam(String url, String name, String value) {
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + name + "=" + Uri.encode(value);
    }
}
