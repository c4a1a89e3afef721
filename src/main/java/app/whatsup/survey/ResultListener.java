package app.whatsup.survey;

import android.content.Intent;

/**
 * Callback interface used by {@link WhatsupLauncher} to deliver the result back to the caller
 * after {@link WhatsupActivity} finishes.
 */
public interface ResultListener {
    /**
     * Called once per launch with the raw result code and data; data may be null.
     */
    void onResult(int resultCode, Intent data);
}
