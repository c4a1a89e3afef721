/*
 * Connects EvaluationsReviewActivity, through ReviewerPeriodsView, to ReviewLoader. The
 * constructor registers itself as the loader's listener and handles an intent extra that opens a
 * period directly. It then draws the cached list if that cache parses with status 1, and always
 * starts a network load. It keeps the last response so the filter toggle can switch between all
 * periods and those in state 7 without loading again.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluation.ReviewerPeriodAdapter;
import app.evaluation.LoadingView;
import app.evaluation.ReviewerPeriodContract;
import app.evaluation.ReviewerPeriodsView;

import app.response.ReviewerPeriodsResponse;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.Logger;
import app.util.ResponseParser;

class ReviewPresenter implements LoadingView {

    private static final String TAG = StringDecoder.decode(-276800002036454L);

    private final ReviewerPeriodsView view;
    private ReviewerPeriodAdapter adapter;
    private final ReviewerPeriodContract loader;
    /**
     * The last parsed response; it is null until the cache parses or a network call succeeds, and
     * setRefreshing ignores toggles while it is null.
     */
    private ReviewerPeriodsResponse response;
    private final int periodType;

    public ReviewPresenter(ReviewerPeriodsView view, Intent intent) {
        this.view = view;
        loader = new ReviewLoader(view.getContext());
        loader.setLoadingListener(this);
        periodType = 210;
        // This can launch the detail screen before any list is drawn.
        handleIntent(intent);

        String storedJson = loader.getTitle();
        if (!TextUtils.isEmpty(storedJson)) {
            try {
                response = ResponseParser.parseReviewerPeriods(storedJson);
            } catch (HappyException ex) {
                // On a parse failure the response stays null, so no cached list is drawn and the
                // network load decides what appears.
                Logger.error(StringDecoder.decode(-276542303998694L), StringDecoder.decode(-276658268115686L), ex);
            }
            // A cached response is drawn only when it parsed and its status equals 1.
            if (response != null && response.getStatus() == 1)
                showPeriods(response.getReviewerPeriods());
        }

        // Always called, even after drawing cached data; the loader replaces the list only when
        // the server JSON differs.
        loader.load();
    }

    /**
     * A non-empty list shows the RecyclerView. The first call creates and attaches the adapter and
     * later calls only replace its data. An empty list shows the placeholder instead.
     */
    private void showPeriods(ArrayList<ReviewerPeriod> periods) {
        if (periods.size() > 0) {
            view.showEmptyView();

            if (adapter == null) {
                adapter = new ReviewerPeriodAdapter(view.getContext(), periods, this::onPeriodClicked);
                view.setAdapter(adapter);
            } else {
                adapter.setData(periods);
            }
        } else {
            view.hideLoading();
        }
    }

    /**
     * For example, periods with states 7, 3 and 7 yield two rows; if none is in state 7, the
     * placeholder appears.
     */
    private void showFilteredPeriods() {
        ArrayList<ReviewerPeriod> filtered = new ArrayList<>();
        for (ReviewerPeriod period : response.getReviewerPeriods()) {
            if (period.getState() == 7) {
                filtered.add(period);
            }
        }

        showPeriods(filtered);
    }

    private void onPeriodClicked(View view) {
        // Each row's tag must hold its ReviewerPeriod; a non-numeric userPeriodId makes parseInt
        // throw NumberFormatException.
        ReviewerPeriod period = (ReviewerPeriod) view.getTag();
        this.view.onPeriodSelected(Integer.parseInt(period.getUserPeriodId()));
    }

    private void handleIntent(Intent intent) {
        // The extra is read as a String and parsed to int, so a non-numeric value throws
        // NumberFormatException.
        if (intent.getExtras() != null && intent.hasExtra(StringDecoder.decode(-276705512755942L))) {
            String id = intent.getStringExtra(StringDecoder.decode(-276752757396198L));
            view.onPeriodSelected(Integer.parseInt(id));
        }
    }

    @Override
    public void showData(ReviewerPeriodsResponse response) {
        // The response is stored before drawing so that later filter toggles work on the new data.
        this.response = response;
        showPeriods(response.getReviewerPeriods());
    }

    @Override
    public void setRefreshing(boolean selected) {
        if (response != null)
            if (selected) showFilteredPeriods(); else showAllPeriods();
    }

    private void showAllPeriods() {
        showPeriods(response.getReviewerPeriods());
    }

    @Override
    public void showContent() {
        // Called after the detail screen returns code 141; it loads again, with the same cache
        // comparison.
        loader.load();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showAlways) {
        // Forwards the message to view.showToast, which shows a progress dialog.
        view.showToast(message);
    }
}
