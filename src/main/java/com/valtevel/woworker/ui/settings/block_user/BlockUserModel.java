package com.valtevel.woworker.ui.settings.block_user;

import app.response.CoworkersResponse;

/**
 * Data source for the block list; results after the cached copy are pushed to the presenter.
 */
interface BlockUserModel {

    /**
     * Sets the presenter that will receive the response
     *
     * @param presenter BlockUserPresenter
     */
    void setPresenter(BlockUserPresenter presenter);

    /**
     * Loads and parses the coworkers list stored on the cache and fires an async request to
     * refresh it from the server
     *
     * @return the coworkers list
     */
    CoworkersResponse loadCoworkers();

}
