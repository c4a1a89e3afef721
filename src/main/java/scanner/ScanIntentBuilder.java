package scanner;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the intent that asks a barcode scanner (the ZXing scan action) for one code. The result
 * comes back in the activity result's data.
 */
public class ScanIntentBuilder {
    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final String EXTRA_PROMPT_MESSAGE = "PROMPT_MESSAGE";
    private static final String EXTRA_BEEP_ENABLED = "BEEP_ENABLED";
    private static final String EXTRA_SCAN_FORMATS = "SCAN_FORMATS";

    private final Activity activity;
    private String prompt;
    /**
     * Beep is on unless it is turned off, and it is always written into the intent.
     */
    private boolean beepEnabled = true;
    private String barcodeFormats;

    public ScanIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    /**
     * Comma separated format names; null lets the scanner read any format.
     */
    public void setBarcodeFormats(String barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    /**
     * The builder can be reused: each call builds a new intent from the current settings.
     */
    public Intent createScanIntent() {
        Intent intent = new Intent(ACTION_SCAN);
        // The default category is what startActivity needs an activity to declare for an implicit
        // intent to match.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Prompt and formats are only added when set, so otherwise the scanner's own defaults
        // apply.
        if (prompt != null) {
            intent.putExtra(EXTRA_PROMPT_MESSAGE, prompt);
        }
        intent.putExtra(EXTRA_BEEP_ENABLED, beepEnabled);
        if (barcodeFormats != null) {
            intent.putExtra(EXTRA_SCAN_FORMATS, barcodeFormats);
        }
        // If a scanner activity is already in the task, the activities above it are closed and it
        // is reused instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
