package com.valtevel.woworker.customviews;

import android.app.Activity;

/**
 * Helper that a media post keeps for the activity it is shown in.
 */
class ResultH2 {

    private final Activity activity;

    /**
     * The activity is held for as long as this helper lives.
     */
    ResultH2(Activity activity) {
        this.activity = activity;
    }
}
