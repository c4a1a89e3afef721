package app.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: a shared result launcher registered with the fragment.
 */
public class BaseFragment extends Fragment {

    protected final ResultLauncher<Intent, ActivityResult> activityLauncher =
            ResultLauncher.registerActivityForResult(this);

    public void launchForResult(Intent intent, ResultLauncher.Callback<ActivityResult> callback) {
        activityLauncher.launch(intent, callback);
    }
}
