package app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.StringUtils;

/**
 * Base of the app's activities: a shared result launcher, a progress dialog, error display and
 * a check that the activity is still usable before a late callback touches it.
 */
public class BaseActivity extends AppCompatActivity {

    protected final ResultLauncher<Intent, ActivityResult> activityLauncher =
            ResultLauncher.registerActivityForResult(this);

    private ProgressDialog progressDialog;

    /** False once the activity is finishing or destroyed. */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public void launchForResult(Intent intent, ResultLauncher.Callback<ActivityResult> callback) {
        activityLauncher.launch(intent, callback);
    }

    /** Shows the error's message, or a general one when it has none. */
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

    public void showProgressDialog() {
        if (!isAlive()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(StringUtils.translate("LOADING"));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Hides the soft keyboard from whichever view has the focus. */
    public void hideKeyboard2() {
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

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
