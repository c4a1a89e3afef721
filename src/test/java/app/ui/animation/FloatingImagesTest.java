package app.ui.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A floating image rises once and is then taken off its group.
@RunWith(RobolectricTestRunner.class)
public class FloatingImagesTest {

    @Test
    public void theTranslationEndsSoItsViewIsRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(activity);
        View view = new View(activity);
        group.addView(view, new FrameLayout.LayoutParams(10, 10));
        activity.setContentView(group);
        FloatingImages.startTranslation(view, 0, 10, 0, -100, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                group.removeView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        for (int i = 0; i < 100 && group.getChildCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            group.invalidate();
        }
        assertEquals(0, group.getChildCount());
    }
}
