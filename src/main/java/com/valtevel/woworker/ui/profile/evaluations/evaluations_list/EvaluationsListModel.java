package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

/**
 * Loads the evaluations of a list, giving the stored copy of a URL at once and the fresh one to
 * the presenter.
 */
interface EvaluationsListModel {

    void load(String url, String param);

    /**
     * Returns the stored copy for this URL without waiting for the network.
     */
    String getCached(String url);

    void setPresenter(EvaluationsListPresenter presenter);
}
