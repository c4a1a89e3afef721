package app.imagetarget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that shows the loaded drawable in an image view, starting it when it is animated
 * (a gif, an animated vector). Placeholder and error drawables are shown the same way.
 */
public class ImageTarget extends CustomViewTarget<ImageView, Drawable> {

    public ImageTarget(@NonNull ImageView view) {
        super(view);
    }

    @Override
    protected void onResourceLoading(@Nullable Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
        // Only animated drawables are started; others are just shown.
        if (resource instanceof Animatable) {
            ((Animatable) resource).start();
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        Drawable current = view.getDrawable();
        // The animation is stopped before the drawable is replaced, since Glide may reuse a
        // cleared resource and it must not keep running.
        if (current instanceof Animatable) {
            ((Animatable) current).stop();
        }
        view.setImageDrawable(placeholder);
    }
}
