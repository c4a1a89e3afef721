/*
 * Animates switches between views, with one duration shared by all animations. toggle morphs one
 * view into another with a Material container transform inside a delayed transition. fadeIn and
 * fadeOut animate alpha and set visibility at the start or end of the animation, then notify an
 * optional callback.
 */
package ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;

import com.google.android.material.transition.MaterialArcMotion;
import com.google.android.material.transition.MaterialContainerTransform;

public class FadeHelper {
    /**
     * In milliseconds, as both the transition and ViewPropertyAnimator setDuration expect.
     */
    private final int duration;

    public FadeHelper(int duration) {
        this.duration = duration;
    }

    private MaterialContainerTransform createTransition() {
        MaterialContainerTransform transition = new MaterialContainerTransform();

        // Numeric direction and fade mode codes are passed straight to MaterialContainerTransform;
        // their meaning lives there.
        transition.setTransitionDirection(0);
        transition.setDuration(duration);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        transition.setPathMotion(new MaterialArcMotion());
        transition.setFadeMode(3);

        return transition;
    }

    public void toggle(ViewGroup container, View viewToHide, View viewToShow, boolean isVisible) {
        MaterialContainerTransform transition = createTransition();

        // With isVisible true, the transform runs from viewToShow to viewToHide and ends with
        // viewToHide visible. With false, it runs the reverse way.
        transition.setStartView(isVisible ? viewToShow : viewToHide);
        transition.setEndView(isVisible ? viewToHide : viewToShow);
        transition.addTarget(viewToHide);

        // Must be called before the visibility changes below, so the transition records both the
        // before and after states.
        TransitionManager.beginDelayedTransition(container, transition);

        viewToHide.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        viewToShow.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The view stays laid out while alpha falls to 0 and becomes GONE only at the end. A null
     * callback is allowed and skipped. setListener replaces any listener left on the view's shared
     * animator from an earlier fade.
     */
    public void fadeOut(final View view, final VisibilityCallback callback) {
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                view.setVisibility(View.GONE);

                if (callback != null)
                    callback.onVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The view is made VISIBLE as the animation starts so the fade can be seen. The alpha must be
     * below 1 beforehand, or nothing visibly changes.
     */
    public void fadeIn(final View view, final VisibilityCallback callback) {
        view.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                view.setVisibility(View.VISIBLE);

                if (callback != null)
                    callback.onVisibility(View.INVISIBLE);
            }
        });
    }
}
