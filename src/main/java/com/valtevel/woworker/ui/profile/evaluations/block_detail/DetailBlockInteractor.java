/*
 * Sends a block's questions to the server and reports the outcome to the view registered through
 * setView, which is the presenter. sendBlockQuestions (questions and comment, through
 * SecureApiRequest) and saveBlockQuestions (questions only, through ApiRequest) both build a URL
 * from the current session id, the device id and the app version. Each shows a progress message
 * and passes a Bundle holding the isSend flag, and the request answers through onSuccess or
 * failureCall on this object. Nothing is sent when there is no session, and replies are dropped
 * while no view is set.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.content.Context;
import android.os.Bundle;

import evaluations.BlockDetailView;
import evaluations.BlockQuestionCallback;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import java.util.ArrayList;

import network.ApiRequest;
import network.SecureApiRequest;

import strings.StringDecoder;

class DetailBlockInteractor implements BlockQuestionCallback, ApiRequest.Callback {

    private BlockDetailView view;
    private final Context context;
    private final SecureCacheDatabase repository;

    public DetailBlockInteractor(Context context) {
        this.context = context;
        repository = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onSuccess(UserPeriodComplete userPeriod, Bundle bundle) {
        // The returned period and a boolean read back from the reply's Bundle go to showPeriod,
        // which either finishes the screen or refreshes it.
        if (view != null) {
            view.showPeriod(userPeriod, bundle.getBoolean(StringDecoder.decode(-279286788100838L)));
            view.finishLoading();
        }
    }

    @Override
    public void sendBlockQuestions(int userPeriodId, int blockId, ArrayList<BlockQuestion> questions, String comment, boolean isSend) {
        UserSession session = getSession();
        // Without a session no URL is built, no progress is shown and no request is made, so no
        // callback follows.
        if (session != null) {
            String url = UrlBuilder.buildQuestionsUrl(session.getSessionId(), userPeriodId, blockId, questions, comment, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            // false means the progress dialog cannot be cancelled; the presenter ignores this flag
            // and calls showProgress in either case.
            if (view != null) view.startLoading(StringUtils.translate(StringDecoder.decode(-279222363591398L)), false);

            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode(-279256723329766L), isSend);
            SecureApiRequest.send(url, bundle, this);
        }
    }

    @Override
    public void saveBlockQuestions(int userPeriodId, int blockId, ArrayList<BlockQuestion> questions, boolean isSend) {
        UserSession session = getSession();
        if (session != null) {
            String url = UrlBuilder.buildSavedQuestionsUrl(session.getSessionId(), userPeriodId, blockId, questions, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (view != null) view.startLoading(StringUtils.translate(StringDecoder.decode(-279157939081958L)), false);

            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode(-279192298820326L), isSend);
            ApiRequest.send(url, bundle, this);
        }
    }

    /**
     * On failure the error is shown before the progress dialog is closed, so a started request
     * always ends its loading, unless no view is set.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void setView(BlockDetailView view) {
        this.view = view;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
