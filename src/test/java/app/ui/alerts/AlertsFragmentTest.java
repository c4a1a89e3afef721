package app.ui.alerts;

import static org.junit.Assert.assertFalse;

import app.validation2.ValidatorRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Alerts take validate calls (a pushed notification reloads the wall) while the screen is started.
@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentTest {

    @Test
    public void aPauseWithoutAStopKeepsTakingValidateCalls() {
        // Built in an activity, the screen stops at its tab colour (a hidden string), so its lifecycle is called here.
        AlertsFragment screen = AlertsFragment.newInstance();
        screen.onStart();
        // A dialog or a partly covering screen pauses it without stopping it.
        screen.onPause();
        assertFalse(ValidatorRegistry.checkAll("", "", 0));
        screen.onStop();
    }
}
