/*
 * Links the view and the model. The constructor registers itself as the model's callback before
 * calling getGroups, so the progress message and the later network reply reach it. It then renders
 * the cached list at once. Fresh lists from the model replace the stored list, and all items are
 * redrawn. Toggles pass straight to the model. Messages, errors and end of loading are forwarded
 * to the view.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.GroupContentHomeList;

import java.util.ArrayList;

public class ContentHomePresenter implements ContentHomeCallback {

    private final ContentHomeView view;
    private final ContentHomeModel model;
    private GroupContentHomeList groups;

    public ContentHomePresenter(ContentHomeView view) {
        this.view = view;
        model = new ContentHomeModelImpl(view.getContext());
        model.setCallback(this);

        groups = model.getGroups();
        showGroups(groups.getGroupContentHome());
    }

    /**
     * The view is cleared first, so each call shows exactly the given list in its order.
     */
    private void showGroups(ArrayList<GroupContentHome> groups) {
        view.clearGroups();
        for (GroupContentHome group : groups) {
            view.addGroupItem(group);
        }
    }

    @Override
    public void onGroupsLoaded(GroupContentHomeList list) {
        groups = list;
        showGroups(list.getGroupContentHome());
    }

    public void toggleGroup(GroupContentHome group, boolean enabled) {
        model.updateGroup(group, enabled);
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
