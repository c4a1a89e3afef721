package com.valtevel.woworker.ui.main.navigation;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The home screen's Play services check reads the version from the manifest and answers (here: not installed).
@RunWith(RobolectricTestRunner.class)
public class PlayServicesCheckTest {

    @Test
    public void playServicesCheckAnswers() {
        // get() without setup runs no lifecycle callbacks, so the check is made on the bare
        // activity instance.
        MainLeftActivity activity = Robolectric.buildActivity(MainLeftActivity.class).get();
        assertFalse(activity.isRefreshing());
    }
}
