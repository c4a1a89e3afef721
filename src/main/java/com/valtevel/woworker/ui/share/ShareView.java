/*
 * Operations of the share screen's view, implemented by ShareActivity. The handle methods build
 * the outgoing content from an intent, showDestinations and showLoading drive the list, and
 * onDestinationSelected, shareToWall or openNotificationSettings end the flow.
 */
package com.valtevel.woworker.ui.share;

import android.content.Intent;

import com.valtevel.woworker.beans.Destination;

import app.view.BaseView;
import app.chat2.DestinationAdapter;

interface ShareView extends BaseView {

    void handleImageShare(Intent intent);

    void onDestinationSelected(Destination destination);

    void shareToWall(Destination destination);

    void openNotificationSettings(String id);

    void setSubtitle(String subTitle);

    void showError();

    void showDestinations(DestinationAdapter adapter);

    void showLoading(boolean loading);

    void handleTextAndTitle(Intent intent);

    void handleTextShare(Intent intent);

    void handleFileShare(Intent intent);

    void handleMultipleFiles(Intent intent);

    void handleVideoShare(Intent intent);

    void handleChatShare(Intent intent);
}
