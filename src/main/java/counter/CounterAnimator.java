package counter;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Counts a number up (or down) in a text view. Set up with the builder methods, then build() and
 * start().
 */
public class CounterAnimator {

    private TextView target;
    private int mode;
    /**
     * In milliseconds; used when build() is called without setDuration.
     */
    private long duration = 1000L;
    private int precision;
    private int startValue;
    private int endValue;
    private ValueAnimator animator;

    private CounterAnimator() {
    }

    /**
     * A new animator; each call gives its own, so counters do not share state.
     */
    public static CounterAnimator getInstance() {
        return new CounterAnimator();
    }

    public CounterAnimator setTarget(TextView target) {
        this.target = target;
        return this;
    }

    /**
     * Pace of the count: 0 steady, 1 speeding up, 2 slowing down, 3 speeding up then slowing down.
     */
    public CounterAnimator setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public CounterAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Most fraction digits shown.
     */
    public CounterAnimator setPrecision(int precision) {
        this.precision = precision;
        return this;
    }

    public CounterAnimator setStartValue(int startValue) {
        this.startValue = startValue;
        return this;
    }

    public CounterAnimator setEndValue(int endValue) {
        this.endValue = endValue;
        return this;
    }

    /**
     * Must be called before start(), since animator stays null until then. The setters only take
     * effect on the next build().
     */
    public CounterAnimator build() {
        // The integer format uses the locale's grouping, so 12345 shows as "12,345" in an English
        // locale.
        final NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMaximumFractionDigits(precision);
        animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator());
        // The target field is read on every frame, so it must be set before start() runs.
        animator.addUpdateListener(animation ->
                target.setText(format.format(animation.getAnimatedValue())));
        return this;
    }

    private Interpolator interpolator() {
        switch (mode) {
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new DecelerateInterpolator();
            case 3:
                return new AccelerateDecelerateInterpolator();
            // Any mode other than 1 to 3, including the default 0, counts at a steady pace.
            default:
                return new LinearInterpolator();
        }
    }

    public void start() {
        animator.start();
    }
}
