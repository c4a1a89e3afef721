package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.ActionEvent;
import app.session2.SessionManager;
import app.session2.SessionMode;
import app.util.StringUtils;
import app.workhours.dialog.WorkingHourDialog;
import strings.StringDecoder;

/**
 * Base of the app's activities: a shared result launcher, a progress dialog, error display and
 * a check that the activity is still usable before a late callback touches it.
 */
public class BaseActivity extends AppCompatActivity {

    public final ResultLauncher<Intent, ActivityResult> activityLauncher =
            ResultLauncher.registerActivityForResult(this);

    /** The working-hours dialog this screen shows, if any. */
    public WorkingHourDialog updateHelper;

    /** Image requests for this screen's views (logos, avatars). */
    protected final images.ImageLoader imageLoader = new images.ImageLoader(this);

    /** The same image requests, under the name the login screens use. */
    protected final images.ImageLoader storage = imageLoader;

    /** True between onResume and onPause. */
    protected boolean resumed;

    private ProgressDialog progressDialog;
    private String progressMessage;
    private String toastMessage;
    private Integer defaultStatusBarColor;

    /**
     * Called by the session manager once the session of this screen has been loaded again.
     * Screens that show session data override it to refresh.
     */
    public void onSessionReady(app.response.UserSession session, app.session2.SessionMode mode) {
    }

    /** The activity itself, for code written against a view interface. */
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /** A dialog with the title, the text and an OK button. */
    public void showDialog(String title, String content) {
        if (!isAlive()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(StringUtils.translate("ACCEPT"), null)
                .show();
    }

    /** False once the activity is finishing or destroyed. */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public void launchForResult(Intent intent, ResultLauncher.Callback<ActivityResult> callback) {
        activityLauncher.launch(intent, callback);
    }

    public void launchForResultWithOptions(Intent intent, ResultLauncher.Callback<ActivityResult> callback,
                                           ActivityOptionsCompat options) {
        activityLauncher.launchWithOptions(intent, callback, options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * Mode 0 is the normal mode and returns false. Any other mode opens the maintenance screen
     * with the given message, closes this one and returns true.
     */
    public boolean handleMaintenanceMode(int mode, String message) {
        if (mode == 0) {
            return false;
        }
        MaintenanceActivity.setMaintenanceMode(true);
        Intent intent = new Intent(this, MaintenanceActivity.class);
        intent.putExtra(StringDecoder.decode(-389233655911142L), message);
        startActivity(intent);
        finish();
        return true;
    }

    /** Hook for screens that show a banner; the base screen has none. */
    public void updateBanner() {
    }

    /** Shows the error's message, or a general one when it has none. */
    public void handleServiceError(HappyException exception) {
        handleError(exception);
    }

    public void handleError(HappyException exception) {
        if (!isAlive()) {
            return;
        }
        String message = exception != null ? exception.getMessage() : null;
        if (TextUtils.isEmpty(message)) {
            message = StringUtils.translate(exception instanceof ConnectionServiceException
                    ? "CONNECTION_ERROR" : "ERROR");
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The message of the progress dialog, shown from the next showProgressDialog. */
    public void setProgressMessage(String message) {
        progressMessage = message;
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    public void showProgressDialog() {
        if (!isAlive()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(progressMessage != null ? progressMessage : StringUtils.translate("LOADING"));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void setToastMessage(String message) {
        toastMessage = message;
    }

    /** Shows the message given to setToastMessage, if any. */
    public void displayToast() {
        if (isAlive() && !TextUtils.isEmpty(toastMessage)) {
            Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    // ---- toolbar and status bar ----

    /** Makes the toolbar the action bar, with the back arrow shown. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        setToolbar(toolbar);
    }

    public void attachToolbar(Toolbar toolbar) {
        setToolbar(toolbar);
    }

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    public void showTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** The action bar title drawn in the given colour. */
    public void showTitleWithColor(String title, int color) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null || title == null) {
            return;
        }
        SpannableString text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(text);
    }

    public void setToolbarTitle(String title) {
        showTitle(title);
    }

    public void setToolbarTitle(String title, int color) {
        showTitleWithColor(title, color);
    }

    public void setToolbarTitle3(String title) {
        showTitle(title);
    }

    /** Sets the status bar colour, keeping the first colour to go back to. */
    public void setStatusBarColor(int color) {
        if (defaultStatusBarColor == null) {
            defaultStatusBarColor = getWindow().getStatusBarColor();
        }
        getWindow().setStatusBarColor(color);
    }

    public void resetStatusBarColor() {
        if (defaultStatusBarColor != null) {
            getWindow().setStatusBarColor(defaultStatusBarColor);
        }
    }

    public void setupStatusBar() {
        resetStatusBarColor();
    }

    // ---- empty state ----

    /** The EmptyView among the container's children, or null. */
    public EmptyView findEmptyView(ViewGroup container) {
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

    /** Hides the soft keyboard from whichever view has the focus. */
    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null) {
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Hook for screens that reload their content when asked from a child fragment; the base
     * screen has nothing to reload.
     */
    public void checkForUpdate(boolean force) {
    }

    /**
     * Passes a result event to the working-hours dialog this screen shows. False when there is
     * no dialog or it did not handle the event; screens override it to handle their own events.
     */
    public boolean handleResult(ActionEvent event, Bundle data) {
        return updateHelper != null && updateHelper.handleResult(event, data);
    }

    /** Ends the current session and opens the login screen. */
    public void logoutUser() {
        new SessionManager(this).refreshSession(false, SessionMode.NORMAL);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
