package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

/**
 * Saves a chosen language code off the main thread, then runs the follow-up step, back on the
 * main thread when asked to (to touch views). Steps run one after another, so a step given
 * without a code runs after the saves queued before it.
 */
public class TaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskRunner(Context context) {
        this.context = context;
    }

    /**
     * Runs the step once the saves queued before it are done, on the main thread when asked to.
     */
    public void run(final Runnable then, final boolean onMainThread) {
        EXECUTOR.execute(() -> {
            if (onMainThread) {
                mainHandler.post(then);
            } else {
                then.run();
            }
        });
    }

    public void run(final Runnable then, final boolean onMainThread, final String languageCode) {
        EXECUTOR.execute(() -> {
            SecureCacheDatabase.getInstance(context).storeValue(CacheKeys.languageKey(), languageCode);
            if (then == null) {
                return;
            }
            if (onMainThread) {
                mainHandler.post(then);
            } else {
                then.run();
            }
        });
    }
}
