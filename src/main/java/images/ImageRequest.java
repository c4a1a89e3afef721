package images;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.androidquery.AbstractAQuery;

/**
 * Image requests bound to one view at a time, on top of android-query: pick the view
 * (target, bind, with, into, forView or getCurrent all select it), then load into it. The two
 * booleans of the url loads are the memory and file cache flags.
 */
public class ImageRequest extends AbstractAQuery<ImageRequest> {

    public ImageRequest(Activity activity) {
        super(activity);
    }

    public ImageRequest(Context context) {
        super(context);
    }

    public ImageRequest(View root) {
        super(root);
    }

    public ImageRequest(Activity activity, View root) {
        super(activity, root);
    }

    // ---- view selection ----

    public ImageRequest target(View view) {
        // Every selection method makes the same id(view) call and differs only in name. Each
        // returns this request, so a load can be chained after it.
        return id(view);
    }

    public ImageRequest bind(View view) {
        return id(view);
    }

    public ImageRequest with(View view) {
        return id(view);
    }

    public ImageRequest into(View view) {
        return id(view);
    }

    public ImageRequest forView(View view) {
        return id(view);
    }

    public ImageRequest getCurrent(View view) {
        return id(view);
    }

    // ---- loads into the selected view ----

    public ImageRequest load(String url) {
        // The load methods without flags call image(url) and leave caching to android-query's
        // defaults. The flagged ones pass memory and file cache choices through.
        return image(url);
    }

    public ImageRequest load(String url, boolean memCache, boolean fileCache) {
        return image(url, memCache, fileCache);
    }

    public ImageRequest loadUrl(String url) {
        return image(url);
    }

    public ImageRequest loadUrl(String url, boolean memCache, boolean fileCache) {
        return image(url, memCache, fileCache);
    }

    public ImageRequest loadImage(String url) {
        return image(url);
    }

    public ImageRequest loadImage(String url, boolean memCache, boolean fileCache) {
        return image(url, memCache, fileCache);
    }

    public ImageRequest loadWithOptions(String url, boolean memCache, boolean fileCache) {
        return image(url, memCache, fileCache);
    }

    public ImageRequest loadDrawable(Drawable drawable) {
        return image(drawable);
    }

    /**
     * resId is a drawable resource for image(int), not the id of a view.
     */
    public ImageRequest loadResource(int resId) {
        return image(resId);
    }

    /** Shows the drawable in the selected view until something else is loaded there. */
    public ImageRequest setPlaceholder(Drawable drawable) {
        // This is the same call as loadDrawable.
        return image(drawable);
    }
}
