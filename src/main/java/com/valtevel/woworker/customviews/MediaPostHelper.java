package com.valtevel.woworker.customviews;

import android.app.Activity;

/**
 * Helper that a media post keeps for the activity it is shown in.
 */
class MediaPostHelper {

    private final Activity activity;

    MediaPostHelper(Activity activity) {
        this.activity = activity;
    }
}
