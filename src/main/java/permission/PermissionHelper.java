package permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks for runtime permissions from wherever the app is, without the caller passing a screen:
 * the request runs on the activity in the foreground (see {@link #tracker()}).
 *
 * A request is built by chaining: the listener, an optional title and message for the rationale
 * dialog, an optional message shown when the user refuses, the button labels and the
 * permissions; check(), request() or ask() then runs it. Permissions already held are granted at
 * once without any dialog. When the system says a rationale should be shown and a message was
 * set, the rationale dialog comes first and the system prompt follows its positive button.
 */
public class PermissionHelper {

    /**
     * Static and weak so no finished activity is kept alive. It stays null until tracker() has
     * seen an activity resume.
     */
    private static WeakReference<Activity> foreground = new WeakReference<>(null);

    private PermissionCallback callback;
    private String title;
    private String message;
    private String deniedMessage;
    private String positiveButton;
    private String negativeButton;
    /**
     * A linked set keeps the order of first addition and drops duplicates. Every permission setter
     * adds to it and never replaces it.
     */
    private final Set<String> permissions = new LinkedHashSet<>();

    /**
     * The type callers keep a request in while they set it up; it is the helper itself.
     */
    public static class PermissionBuilder extends PermissionHelper {
    }

    /**
     * Each factory call gives a new, independent request, and no state is shared between requests.
     */
    public static PermissionBuilder builder() {
        return new PermissionBuilder();
    }

    public static PermissionBuilder create() {
        return new PermissionBuilder();
    }

    public static PermissionHelper getInstance() {
        return new PermissionHelper();
    }

    /**
     * Keeps track of the resumed activity; registered once by the application so that requests
     * know where to run.
     */
    public static Application.ActivityLifecycleCallbacks tracker() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Only a resume changes the target, so a paused activity stays the target until
                // another one resumes or it is destroyed.
                foreground = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Cleared only when the destroyed activity is the current target, so a late
                // destroy of an older activity keeps the newer one.
                if (foreground.get() == activity) foreground = new WeakReference<>(null);
            }
        };
    }

    // ---- listener ----

    public PermissionHelper setListener(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionHelper setCallback(PermissionCallback callback) {
        return setListener(callback);
    }

    public PermissionHelper callback(PermissionCallback callback) {
        return setListener(callback);
    }

    public PermissionHelper setPermissionListener(PermissionCallback callback) {
        return setListener(callback);
    }

    public PermissionHelper setPermissionCallback(PermissionCallback callback) {
        return setListener(callback);
    }

    public PermissionHelper withCallback(PermissionCallback callback) {
        return setListener(callback);
    }

    // ---- rationale dialog ----

    public PermissionHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public PermissionHelper title(String title) {
        return setTitle(title);
    }

    public PermissionHelper setRationaleTitle(String title) {
        return setTitle(title);
    }

    public PermissionHelper withTitle(String title) {
        return setTitle(title);
    }

    public PermissionHelper setMessage(String message) {
        this.message = message;
        return this;
    }

    public PermissionHelper message(String message) {
        return setMessage(message);
    }

    public PermissionHelper setRationaleMessage(String message) {
        return setMessage(message);
    }

    public PermissionHelper rationale(String message) {
        return setMessage(message);
    }

    public PermissionHelper withMessage(String message) {
        return setMessage(message);
    }

    /** A second line under the title; it becomes the message when none was set. */
    public PermissionHelper subtitle(String subtitle) {
        // A subtitle "A" over the message "B" gives "A\n\nB". Calling this twice stacks both
        // subtitles above the message.
        if (TextUtils.isEmpty(message)) return setMessage(subtitle);
        return setMessage(subtitle + "\n\n" + message);
    }

    public PermissionHelper setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public PermissionHelper positiveButton(String text) {
        this.positiveButton = text;
        return this;
    }

    public PermissionHelper withPositiveButton(String text) {
        return positiveButton(text);
    }

    public PermissionHelper setConfirmText(String text) {
        return positiveButton(text);
    }

    public PermissionHelper negativeButton(String text) {
        this.negativeButton = text;
        return this;
    }

    // ---- permissions ----

    public PermissionHelper setPermissions(String... names) {
        // Null is ignored. With no permissions at all, check() reports granted at once.
        if (names != null) permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionHelper permissions(String... names) {
        return setPermissions(names);
    }

    public PermissionHelper setPermission(String... names) {
        return setPermissions(names);
    }

    public PermissionHelper permission(String... names) {
        return setPermissions(names);
    }

    public PermissionHelper addPermission(String... names) {
        return setPermissions(names);
    }

    // ---- run ----

    public void check() {
        // With no activity, every asked permission is reported denied, including ones already
        // held, because none can be checked.
        Activity activity = foreground.get();
        if (activity == null) {
            // No screen to ask from: report what is missing right away.
            notifyResult(new ArrayList<>(permissions));
            return;
        }
        List<String> missing = new ArrayList<>();
        boolean rationaleNeeded = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // One missing permission that needs a rationale is enough to show the dialog for
                // all missing ones.
                rationaleNeeded |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            notifyResult(missing);
        } else if (rationaleNeeded && !TextUtils.isEmpty(message)) {
            showRationale(activity, missing);
        } else {
            ask(activity, missing);
        }
    }

    public void request() {
        check();
    }

    public void ask() {
        check();
    }

    private void showRationale(Activity activity, List<String> missing) {
        // Empty labels fall back to the platform OK and Cancel strings.
        String ok = TextUtils.isEmpty(positiveButton) ? activity.getString(android.R.string.ok) : positiveButton;
        String cancel = TextUtils.isEmpty(negativeButton) ? activity.getString(android.R.string.cancel) : negativeButton;
        // Not cancelable, so the request always ends through one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> ask(activity, missing))
                .setNegativeButton(cancel, (dialog, which) -> onRefused(activity, missing))
                .show();
    }

    private void ask(Activity activity, List<String> missing) {
        // A fragment can only be added to a FragmentActivity whose state is not yet saved.
        // Otherwise the missing permissions are reported denied without any prompt.
        if (!(activity instanceof FragmentActivity) || ((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            notifyResult(missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The helper and names are held only in fields, not arguments, so a fragment recreated by
        // the system has neither.
        fragment.helper = this;
        fragment.names = missing.toArray(new String[0]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void onRefused(Activity activity, List<String> denied) {
        if (activity != null && !TextUtils.isEmpty(deniedMessage)) {
            // The toast needs both an activity and a denied message; the listener is told either
            // way.
            Toast.makeText(activity, deniedMessage, Toast.LENGTH_LONG).show();
        }
        notifyResult(denied);
    }

    private void notifyResult(List<String> denied) {
        // Without a listener the result is dropped, but the dialogs and prompt still run.
        if (callback == null) return;
        if (denied.isEmpty()) callback.onGranted();
        else callback.onDenied(denied);
    }

    /** Headless fragment that runs the system prompt and hands the answer back. */
    public static class RequestFragment extends Fragment {

        PermissionHelper helper;
        String[] names;

        /**
         * Registered as a field initializer, which is before the fragment is created, as
         * registerForActivityResult requires.
         */
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (helper == null || names == null) {
                // Recreated by the system without its request: nothing left to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(names);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            // Loops over the asked names, not the result map, so a name missing from the result
            // counts as denied.
            for (String name : names) {
                Boolean granted = result.get(name);
                if (granted == null || !granted) denied.add(name);
            }
            // Read before removal so onRefused has a context for the toast; it may be null if the
            // fragment is already detached.
            Activity activity = getActivity();
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Denials go through onRefused so the denied message shows, while a full grant goes
            // straight to the listener.
            if (denied.isEmpty()) helper.notifyResult(denied);
            else helper.onRefused(activity, denied);
        }
    }
}
