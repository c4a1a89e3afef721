package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Entry point for image loading through Glide: with(context) gives the request set for that
 * context, getInstance(context) the Glide instance (for clearing its caches).
 */
public class ImageLoader {

    public static Requests with(Context context) {
        return new Requests(Glide.with(context));
    }

    public static Glide getInstance(Context context) {
        return Glide.get(context);
    }

    /**
     * The requests of one context. Besides Glide's own load overloads it loads drawable
     * resources by id, and takes request options for every load that follows.
     */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public Requests apply(RequestOptions options) {
            manager.applyDefaultRequestOptions(options);
            return this;
        }

        public Requests applyOptions(RequestOptions options) {
            return apply(options);
        }

        public Requests applyDefaultRequestOptions(RequestOptions options) {
            return apply(options);
        }

        public RequestBuilder<Drawable> load(String url) {
            return manager.load(url);
        }

        public RequestBuilder<Drawable> load(Integer resourceId) {
            return manager.load(resourceId);
        }

        public RequestBuilder<Drawable> load(Uri uri) {
            return manager.load(uri);
        }

        public RequestBuilder<Drawable> load(File file) {
            return manager.load(file);
        }

        public RequestBuilder<Drawable> load(Drawable drawable) {
            return manager.load(drawable);
        }

        public RequestBuilder<Drawable> load(Bitmap bitmap) {
            return manager.load(bitmap);
        }

        public RequestBuilder<Drawable> load(Object model) {
            return manager.load(model);
        }

        public RequestBuilder<Drawable> loadResource(int resourceId) {
            return manager.load(resourceId);
        }

    }
}
