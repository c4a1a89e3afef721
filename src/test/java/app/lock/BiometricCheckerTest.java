package app.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BiometricCheckerTest {

    @Test
    public void fingerprintLoginFollowsTheDevicesBiometrics() {
        Application app = RuntimeEnvironment.getApplication();
        // One checker serves both asserts, so it must ask the manager on every call rather than
        // once when it is built.
        BiometricChecker checker = new BiometricChecker(app);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        assertFalse(checker.isFingerprintAvailable());
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        assertTrue(checker.isFingerprintAvailable());
    }
}
