/*
 * Returns cached groups, sends a single group toggle, and reports results through the callback set
 * beforehand.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;

import app.response.GroupContentHomeList;

interface ContentHomeModel {

    GroupContentHomeList getGroups();

    void updateGroup(GroupContentHome group, boolean enabled);

    void setCallback(ContentHomeCallback callback);
}
