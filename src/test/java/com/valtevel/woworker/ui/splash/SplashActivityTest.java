package com.valtevel.woworker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: the launcher activity comes up on the splash screen. Run alone, it prints what
 * the screen shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void appStartsOnTheSplashScreen() {
        // try-with-resources closes the controller, so the activity is torn down even when an
        // assertion fails.
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity activity = controller.get();
            System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
            // Starting from the content view leaves out the window decoration, so only the
            // layout's own views print.
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_progress).getVisibility());
        }
    }

    @Test
    public void withoutASessionTheSplashGoesOnToLogin() throws InterruptedException {
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            Intent next = null;
            // The mode check fails at once (no server on this machine); the splash then waits one second.
            for (int i = 0; i < 100 && next == null; i++) {
                // At most 100 rounds of 50 ms real sleep and 200 ms of looper time: about 5 s of
                // wall time and 20 s of simulated time. If nothing has started by then, next is
                // null and the assertion below throws.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                next = shadowOf(controller.get()).getNextStartedActivity();
            }
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, buttons and edit fields included, prints its text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
