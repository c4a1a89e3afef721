/*
 * Wraps the reviewer periods list read from the user_period_for_reviewer key.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.ReviewerPeriod;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class ReviewerPeriodsResponse extends ApiResponse {
    @SerializedName("user_period_for_reviewer")
    private ArrayList<ReviewerPeriod> reviewerPeriods;

    /**
     * Starts empty so that a payload without that key still yields a list from the getter.
     */
    public ReviewerPeriodsResponse() {
        this.reviewerPeriods = new ArrayList<>();
    }

    public ArrayList<ReviewerPeriod> getReviewerPeriods() {
        return this.reviewerPeriods;
    }
}
