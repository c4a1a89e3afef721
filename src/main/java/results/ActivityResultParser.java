package results;

import android.app.Activity;
import android.content.Intent;

/**
 * Reads the answer of the barcode scanner (the ZXing scan action) from an activity result.
 */
public final class ActivityResultParser {

    /**
     * Request code under which the scan is started.
     */
    public static final int REQUEST_CODE = 0x0000c0de;

    private static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

    /**
     * Holds only static members and is never instantiated.
     */
    private ActivityResultParser() {
    }

    /**
     * Null when the result is not the scanner's; otherwise the scanned text, with null contents
     * when the scan was cancelled or gave no data.
     */
    public static ActivityResultData parse(int requestCode, int resultCode, Intent data) {
        // Returning null, rather than a result with null contents, lets callers tell a foreign
        // result from a cancelled scan.
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        // A missing intent counts as no data, even with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && data != null) {
            return new ActivityResultData(data.getStringExtra(EXTRA_SCAN_RESULT));
        }
        return new ActivityResultData(null);
    }
}
