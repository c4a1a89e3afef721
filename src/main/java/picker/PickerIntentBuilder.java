package picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the intent that asks a code reader (the ZXing scan action) for one code. The option
 * selects the reader's scan mode; the read code comes back in the activity result's data.
 */
public class PickerIntentBuilder {
    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final String EXTRA_SCAN_MODE = "SCAN_MODE";

    private final Activity activity;
    private String option;

    public PickerIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public Intent createIntent() {
        Intent intent = new Intent(ACTION_SCAN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Without an option no scan mode is sent, and the reader uses its own default.
        if (option != null) {
            intent.putExtra(EXTRA_SCAN_MODE, option);
        }
        // If the reader is already running in the task, the activities above it are closed instead
        // of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
