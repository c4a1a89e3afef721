/*
 * Callbacks a reviewer period loader drives: starting and finishing loading, refreshing, showing
 * content, and delivering a response or a failure.
 */
package app.evaluation;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ReviewerPeriodsResponse;

/**
 * Simple interface to handle loading actions.
 */
public interface LoadingView {

    void showContent();

    void showData(ReviewerPeriodsResponse response);

    void setRefreshing(boolean isRefreshing);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String title, boolean wantMessage);

}
