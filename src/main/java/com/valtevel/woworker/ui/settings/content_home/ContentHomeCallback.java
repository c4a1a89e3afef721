/*
 * Lets the model report loaded groups, progress messages, service failures and the end of loading
 * to the presenter.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.GroupContentHomeList;

interface ContentHomeCallback {

    void onGroupsLoaded(GroupContentHomeList list);

    void showMessage(String message);

    void errorService(HappyException e);

    void finishLoading();
}
