package app.base;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

import android.content.Intent;

/**
 * One registered activity-result launcher whose result goes to the callback given with each
 * launch, so a screen registers once (before it is created) and still handles each result where
 * it starts the activity.
 *
 * @param <I> what is launched
 * @param <O> the result
 */
public class ResultLauncher<I, O> {

    public interface Callback<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<I> launcher;
    /**
     * Callback of the latest launch that is still awaiting its result; there is at most one at a
     * time.
     */
    private Callback<O> pending;

    private ResultLauncher(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        // Registering here means a ResultLauncher must be built before its caller is created.
        launcher = caller.registerForActivityResult(contract, this::deliver);
    }

    /** Registers a launcher for starting activities; call it before the caller is created. */
    public static ResultLauncher<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return new ResultLauncher<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    /** Launches without anyone waiting for the result. */
    public void launch(I input) {
        launch(input, null);
    }

    public void launch(I input, Callback<O> callback) {
        launchWithOptions(input, callback, null);
    }

    public void launchWithOptions(I input, Callback<O> callback, ActivityOptionsCompat options) {
        // Stored before launching. A second launch before the first result overwrites it, and the
        // earlier callback is never called.
        pending = callback;
        launcher.launch(input, options);
    }

    public void startForResult(I input, Callback<O> callback) {
        launch(input, callback);
    }

    public void launchForResult(I input, Callback<O> callback) {
        launch(input, callback);
    }

    /** The result goes to the callback of the last launch, once. */
    private void deliver(O result) {
        Callback<O> callback = pending;
        // Cleared before the call, so a callback that launches again keeps its new pending
        // callback. A result with no callback is dropped.
        pending = null;
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
