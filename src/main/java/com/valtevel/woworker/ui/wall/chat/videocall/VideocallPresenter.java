/*
 * Presenter for a video call screen that holds three strings from the launch extras and uses them
 * across the lifecycle. onCreate must run first to fill the fields. onResume then shows progress
 * and the stored URL as a message. onPause sends the room and user names through a RequestSender
 * built from the view's context.
 */
package com.valtevel.woworker.ui.wall.chat.videocall;

import android.os.Bundle;

import app.session.LifecycleCallbacks;
import app.session.MessageView;
import app.session.RequestSender;

import strings.StringDecoder;

class VideocallPresenter implements LifecycleCallbacks {

    private final MessageView view;
    private final RequestSender requestSender;
    private String videoUrl;
    private String roomName;
    private String userName;

    public VideocallPresenter(MessageView view) {
        this.view = view;
        this.requestSender = new RequestSender(view.getContext());
    }

    @Override
    public void onResume() {
        // Dismisses any current progress indicator before showing it again, then shows the URL
        // that onCreate stored.
        view.dismissProgress();
        view.showProgress();
        view.showMessage(videoUrl);
    }

    @Override
    public void onCreate(Bundle extras) {
        // With null extras the three fields stay null and are passed on unchanged by onResume and
        // onPause.
        if (extras != null) {
            videoUrl = extras.getString(StringDecoder.decode(-460104911262438L));
            roomName = extras.getString(StringDecoder.decode(-460139271000806L));
            userName = extras.getString(StringDecoder.decode(-460173630739174L));
        }
    }

    @Override
    public void onPause() {
        requestSender.sendRequest(roomName, userName);
    }
}
