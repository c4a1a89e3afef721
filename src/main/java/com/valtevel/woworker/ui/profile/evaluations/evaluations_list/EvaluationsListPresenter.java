/*
 * Calls the activity and the model make on the presenter: loading and refreshing, delivering
 * responses and errors, loading-state changes, and queries that decide how period taps are
 * handled.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.EvaluationsResponse;

interface EvaluationsListPresenter {
    void loadData();
    void refresh();
    int getEvaluationType();
    void handleResponse(EvaluationsResponse evaluationsResponse);
    boolean hasRequestUrl();
    void errorService(HappyException caughtException);
    void finishLoading();
    void startLoading(String message, boolean showProgress);
}
