package app.status;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valtevel.woworker.utils.AppUtils;

import app.response.WorkingHoursStatus;
import app.sidemenu.MenuView;

import java.util.Calendar;

/**
 * Keeps the elapsed working time at the start of the side menu's status line current while the
 * user is clocked in: once a minute the leading duration is recomputed, the rest of the line is
 * kept. One line is followed at a time; binding another one or release() stops the previous one.
 */
public class StatusTextUpdater {

    /**
     * The first tick comes a full minute after bind; until then the text shown at bind time stays.
     */
    private static final long TICK_MILLIS = 60_000L;
    /**
     * One instance for the app, so binding a new line always cancels the ticks of the last one.
     */
    private static StatusTextUpdater instance;

    /**
     * Main looper, so ticks run on the UI thread, where the TextView may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public static synchronized StatusTextUpdater getInstance() {
        if (instance == null) instance = new StatusTextUpdater();
        return instance;
    }

    private StatusTextUpdater() {
    }

    private static String elapsed(WorkingHoursStatus status) {
        return AppUtils.formatDuration(status.getInterval()
                .getElapsedSecondsFromInitDate(Calendar.getInstance().getTime()));
    }

    /** Follows the status line: only a visible line that starts with the elapsed time is updated. */
    public void bind(MenuView view, TextView subtitle, WorkingHoursStatus status) {
        // Released first, so even a bind that returns early stops the line that was followed
        // before.
        release();
        if (subtitle == null || status == null || status.getInterval() == null
                || subtitle.getVisibility() != View.VISIBLE) {
            return;
        }
        // An array so the Runnable can write the value; after this line only the tick writes it.
        final String[] shownDuration = {elapsed(status)};
        final String text = subtitle.getText().toString();
        // A line that does not start with the current duration is left alone, since replacing its
        // start would overwrite other text. With duration D and line D + R, R is kept and each
        // tick writes the new D before it.
        if (!text.startsWith(shownDuration[0])) return;
        final String rest = text.substring(shownDuration[0].length());

        tick = new Runnable() {
            @Override
            public void run() {
                Activity activity = view != null ? view.getActivity() : null;
                // Stops itself once the menu's activity is gone or finishing, so no tick writes to
                // a closed screen.
                if (activity == null || activity.isFinishing()) {
                    release();
                    return;
                }
                shownDuration[0] = elapsed(status);
                subtitle.setText(shownDuration[0] + rest);
                // Posts itself again; only release() or the activity check above ends the chain.
                handler.postDelayed(this, TICK_MILLIS);
            }
        };
        handler.postDelayed(tick, TICK_MILLIS);
    }

    /** Stops following the current line. */
    public void release() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
