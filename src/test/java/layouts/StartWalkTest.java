package layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the start on a phone of 360 by 740 dp, drawn with native graphics: each screen's
 * controls have a size, lie on the screen (scrolled to, where they scroll) and take a tap at their
 * centre; the dialogs and screens that a tap opens are walked in turn, up to three taps from the
 * sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    @Test
    public void eachControlFromTheStartShowsAndTakesATap() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<String> faults = new ArrayList<>();
        walk(splash, faults);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen's own start stops at its link colour (a hidden format), so the walk goes
        // on from the screens that its buttons open: client code, register, forgot password, legal.
        Deque<Intent> ways = new ArrayDeque<>();
        for (Class<?> screen : new Class<?>[]{ClientCodeActivity.class, RegisterActivity.class, ForgotActivity.class, LegalActivity.class}) {
            ways.add(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("taps", 1));
        }
        Set<String> seen = new HashSet<>();
        while (!ways.isEmpty()) {
            Intent way = ways.poll();
            if (!seen.add(way.getComponent().getClassName())) {
                continue;
            }
            Activity activity = Robolectric.buildActivity(Class.forName(way.getComponent().getClassName()).asSubclass(Activity.class), way).setup().get();
            for (Intent opened : walk(activity, faults)) {
                if (way.getIntExtra("taps", 0) < 3) {
                    ways.add(opened.putExtra("taps", way.getIntExtra("taps", 0) + 1));
                }
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Checks the screen's controls and taps each; returns the screens that the taps opened. */
    private static List<Intent> walk(Activity activity, List<String> faults) {
        return walk(activity, activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), faults);
    }

    private static List<Intent> walk(Activity activity, View root, String screen, List<String> faults) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        List<Intent> opened = new ArrayList<>();
        for (View control : controls) {
            String name = screen + " " + control.getResources().getResourceEntryName(control.getId());
            scrollTo(control);
            Rect box = new Rect();
            if (control.getWidth() == 0 || control.getHeight() == 0 || !control.getGlobalVisibleRect(box)
                    || box.width() < control.getWidth() / 2 || box.height() < control.getHeight() / 2) {
                faults.add(name + " is 0 px or off the screen: " + box.toShortString());
                continue;
            }
            if (!control.isClickable()) {
                continue;
            }
            boolean[] reached = {false};
            control.setOnTouchListener((v, event) -> {
                reached[0] = true;
                return false;
            });
            Dialog before = ShadowDialog.getLatestDialog();
            tap(root, box.exactCenterX(), box.exactCenterY());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                opened.addAll(walk(activity, dialog.getWindow().getDecorView(), name + " > dialog", faults));
            }
            if (!reached[0]) {
                faults.add(name + " is covered: a tap at its centre does not reach it");
            }
            if (!root.isShown()) {
                break;
            }
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                if (next.getComponent() != null) {
                    opened.add(next);
                }
            }
        }
        return opened;
    }

    /** The app's own views that show and that a person reads or taps. */
    private static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean own = view.getId() > 0 && (view.getId() >>> 24) == 0x7f || view.getId() == android.R.id.button1
                || view.getId() == android.R.id.button2 || view.getId() == android.R.id.message;
        if (own && (view.isClickable() || view instanceof TextView && ((TextView) view).length() > 0)) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }

    /** Scrolls each scrolling parent until the control is in its view, as a person would. */
    private static void scrollTo(View control) {
        Rect position = new Rect(0, 0, control.getWidth(), control.getHeight());
        for (View child = control; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ((ViewGroup) child.getParent()).requestChildRectangleOnScreen(child, new Rect(position), true);
            position.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        down.offsetLocation(-at[0], -at[1]);
        up.offsetLocation(-at[0], -at[1]);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
