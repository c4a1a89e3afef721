package images;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The image request object that screens and adapters keep for their views. Every selection
 * returns this same object, so a result can be cast back to ImageLoader.
 */
public class ImageLoader extends ImageRequest {

    /**
     * The constructors only pass their arguments on to ImageRequest; this class adds no behaviour.
     */
    public ImageLoader(Activity activity) {
        super(activity);
    }

    public ImageLoader(Context context) {
        super(context);
    }

    public ImageLoader(View root) {
        super(root);
    }

    public ImageLoader(Activity activity, View root) {
        super(activity, root);
    }
}
