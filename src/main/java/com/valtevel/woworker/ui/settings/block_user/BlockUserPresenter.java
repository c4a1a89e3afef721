package com.valtevel.woworker.ui.settings.block_user;

import app.response.CoworkersResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Link between the block user view and its model; the model reports results, errors and loading
 * state back through it.
 */
interface BlockUserPresenter {
    /**
     * Prepares the list to display the coworkers
     */
    void start();

    /**
     * Listener for data loaded signal
     *
     * @param response the response
     */
    void onDataLoaded(CoworkersResponse response);

    /**
     * Refreshes the list
     */
    void refresh();

    /**
     * Error message method
     *
     * @param exception HappyException
     */
    void errorService(HappyException exception);

    /**
     * Stops loading
     */
    void finishLoading();

    /**
     * Starting loading method
     *
     * @param message     String
     * @param modal Boolean
     */
    void startLoading(String message, boolean modal);

}
