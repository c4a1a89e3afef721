package app.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.valtevel.woworker.customviews.empty_view.EmptyView;

import app.util.StringUtils;

/**
 * Base of the app's fragments: a shared result launcher registered with the fragment, a message
 * dialog for progress and notices, and the empty-state view helpers.
 */
public class BaseFragment extends Fragment {

    /**
     * Registered as a field so registration happens while the fragment is being constructed. The
     * activity-result API refuses registration once the fragment has been created.
     */
    public final ResultLauncher<Intent, ActivityResult> activityLauncher =
            ResultLauncher.registerActivityForResult(this);

    /** The same launcher as activityLauncher, under the names some fragments use. */
    protected final ResultLauncher<Intent, ActivityResult> resultLauncher = activityLauncher;
    protected final ResultLauncher<Intent, ActivityResult> launcher = activityLauncher;

    /** True between onResume and onPause. */
    protected boolean resumed;

    private ProgressDialog progressDialog;
    private String progressMessage;

    /**
     * Replaces any callback still pending from an earlier launch; only the latest callback
     * receives a result.
     */
    public void launchForResult(Intent intent, ResultLauncher.Callback<ActivityResult> callback) {
        activityLauncher.launch(intent, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed here but kept, so showProgressDialog can reuse it if the view is
        // created again.
        dismissProgressDialog();
        super.onDestroyView();
    }

    /** Called by the hosting screen once the fragment is shown; nothing to do by default. */
    public void onReady() {
    }

    /** Whether the fragment handled the back press; by default it does not. */
    public boolean onBackPressed() {
        return false;
    }

    // ---- progress and messages ----

    /** A dialog with the title, the text and an OK button. */
    public void showDialog(String title, String content) {
        // Nothing is shown when the fragment is detached or the activity is finishing, because
        // there is no window to hold the dialog.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(StringUtils.translate("ACCEPT"), null)
                .show();
    }

    public void setProgressMessage(String message) {
        progressMessage = message;
        // The message is kept even when there is no dialog yet, so the next showProgressDialog
        // uses it.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    public void showProgressMessage(String message) {
        setProgressMessage(message);
    }

    public void setMessage(String message) {
        setProgressMessage(message);
    }

    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Created once per fragment. It is not cancelable, so only dismissProgressDialog closes
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        // The last message set stays until replaced. With none set, the translated LOADING text is
        // used.
        progressDialog.setMessage(progressMessage != null ? progressMessage : StringUtils.translate("LOADING"));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showMessage() {
        showProgressDialog();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void stopLoading() {
        dismissProgressDialog();
    }

    /** Closes the progress dialog and shows the message briefly instead. */
    public void hideProgressDialog(String message) {
        dismissProgressDialog();
        // No toast appears when the fragment is detached or the message is null or empty.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    // ---- empty state ----

    /** The EmptyView among the container's children, or null. */
    public EmptyView findEmptyView(ViewGroup container) {
        // Only direct children are searched, and the first EmptyView found wins.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof EmptyView) {
                return (EmptyView) container.getChildAt(i);
            }
        }
        return null;
    }

    public void removeEmptyView(ViewGroup container) {
        EmptyView emptyView = findEmptyView(container);
        if (emptyView != null) {
            container.removeView(emptyView);
        }
    }

    public void hideEmptyView(ViewGroup container) {
        removeEmptyView(container);
    }
}
