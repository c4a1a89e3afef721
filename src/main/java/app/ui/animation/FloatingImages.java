package app.ui.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.security.SecureRandom;

import strings.StringDecoder;
import app.util.DeviceInfo;

/**
 * Controller to add images that appears and then vanishes from screen using an animation
 *
 */
public class FloatingImages {

    private static final String TAG = StringDecoder.decode(-310644344328934L);

    // Images shown by the effect
    private static int[] imageResIds = {};

    // Index for slight timer delay of animation
    private static int animationIndex = 0;

    /**
     * Starts an animation to a view and sets the animation listener
     *
     * @param view          View where to start the translation animation
     * @param fromXDelta    x-value to initialize the animation in dp
     * @param toXDelta      final x-value of the animation in dp
     * @param fromYDelta    y-value to initialize the animation in pixels
     * @param toYDelta      final y-value of the animation in pixels
     * @param listener      listener for animation process
     */
    static void startTranslation(View view,
                                 int fromXDelta,
                                 int toXDelta,
                                 int fromYDelta,
                                 int toYDelta,
                                 Animation.AnimationListener listener) {

        TranslateAnimation totop = new TranslateAnimation(
                DeviceInfo.dpToPx(fromXDelta), DeviceInfo.dpToPx(toXDelta),
                fromYDelta, toYDelta);

        totop.setDuration(3000);
        totop.setInterpolator(new AccelerateInterpolator());
        totop.setFillAfter(true);
        totop.setStartOffset(animationIndex * 150);
        animationIndex++;

        if (animationIndex == 19) animationIndex = 0;

        totop.setAnimationListener(listener);
        totop.setRepeatCount(0);

        view.startAnimation(totop);

    }

    /**
     * Adds 20 images to the ViewGroup passed as parameter
     *
     * @param group         ViewGroup where to add the images
     * @param parentWidth   Width of the ViewGroup in pixels
     * @param heightLimit   Height in pixels below which the images start
     */
    public static void addFloatingImages(final ViewGroup group,
                                         final int parentWidth,
                                         final int heightLimit) {
        // Amount off images
        final int limit = 20;

        final Context context = group.getContext();
        int i = 0;

        for (int t=0; t<limit; t++) {
            // Cycles through the images
            if (i > 5) i = 0;

            final ImageView view = createImageView(context, imageResIds[i]);

            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Se desploguea observer porque se necesita darle tiempo a la ImageView a
                    // calcular sus dimensiones
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    final SecureRandom r = new SecureRandom();

                    final int lowerBound = -150;
                    final int upperBound = 150;

                    final int randomX = r.nextInt(upperBound - lowerBound) + lowerBound;
                    final int randomY = r.nextInt(upperBound - lowerBound) + lowerBound;

                    int halfView = view.getWidth();
                    halfView = halfView / 2;

                    int x = parentWidth / 2 - halfView;

                    view.setX(x);
                    int position = heightLimit + DeviceInfo.dpToPx(15);
                    view.setY(position);

                    position = -(heightLimit + DeviceInfo.dpToPx(15)  + view.getHeight());

                    startTranslation(view, randomX, randomY, 0, position,
                            new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {}

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    group.removeView(view);
                                }
                                @Override
                                public void onAnimationRepeat(Animation animation) {}
                            });
                }
            });

            i++;
            group.addView(view, group.getChildCount());
        }

    }

    // Factory Methods

    private static ImageView createImageView(Context context, int resId) {
        ImageView view = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        view.setLayoutParams(params);

        //noinspection deprecation
        view.setImageDrawable(context.getResources().getDrawable(resId));

        return view;
    }

}
