/*
 * Reports whether the device can authenticate the user with a biometric, through androidx
 * BiometricManager.
 */
package app.lock;

import android.content.Context;

import androidx.biometric.BiometricManager;

public class BiometricChecker {

    private final Context context;

    public BiometricChecker(Context context) {
        this.context = context;
    }

    /**
     * True only when BiometricManager answers BIOMETRIC_SUCCESS for strong or weak biometrics, so
     * any enrolled class counts, not fingerprint alone; every other status gives false.
     */
    public boolean isFingerprintAvailable() {
        return BiometricManager.from(context).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
