/*
 * Screen contract the presenter drives: rebuild group items and report service errors, besides the
 * base view's messages and context.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

interface ContentHomeView extends BaseView {

    void addGroupItem(GroupContentHome group);

    void clearGroups();

    void errorService(HappyException e);
}
