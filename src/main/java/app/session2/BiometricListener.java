package app.session2;

/**
 * Told when the biometric check that SessionManager asked for has passed.
 */
public interface BiometricListener {
    /**
     * Also called when no check was needed: no session, or no fingerprint check on the device.
     */
    void onBiometricSuccess();
}
