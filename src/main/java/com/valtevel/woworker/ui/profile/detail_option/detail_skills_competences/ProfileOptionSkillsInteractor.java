/*
 * Sends skill add and delete requests for the skills screen: it builds each URL from the current
 * session id, device id and app version, runs AddSkill or RemoveSkillRequest with itself as the
 * callback, and passes each result to the presenter. setPresenter must be called before sending,
 * since both send methods and both success callbacks use the presenter. A returned profile leads
 * to reloadProfile, a null one is reported as a ConnectionServiceException, and a failure ends
 * loading and then reports the error.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import com.isseiaoki.simplecropview.callback.Callback;
import android.content.Context;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;
import app.response.UserSession;

import strings.StringDecoder;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.remote.calls.AddSkill;
import app.remote.calls.RemoveSkillRequest;

import app.storage.SecureCacheDatabase;

/**
 * Interactor de la pantalla de aptitudes de un usuario.
 */
public class ProfileOptionSkillsInteractor implements IProfileOptionSkillsInteractor, AddSkill.Callback, RemoveSkillRequest.Callback {

    private IProfileOptionSkillsPresenter mPresenter;
    private final Context mContext;
    private final SecureCacheDatabase mDb;

    public ProfileOptionSkillsInteractor(Context context) {
        mContext = context;
        // The cache database instance is fetched once and returned by getDataBase.
        mDb = SecureCacheDatabase.getInstance(mContext);
    }

    @Override
    public void addSkillSuccess(UserProfile profile) {
        // Loading is always ended before the profile is reloaded or the error is reported.
        mPresenter.finishLoading();
        if (profile != null) {
            mPresenter.reloadProfile(profile);
        } else {
            ConnectionServiceException e = new ConnectionServiceException();
            mPresenter.errorService(e);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Failures are passed on only when a presenter has been set; otherwise they are dropped.
        if(mPresenter != null) {
            mPresenter.finishLoading();
            mPresenter.errorService(e);
        }
    }

    @Override
    public void removeSkillSuccess(UserProfile up) {
        mPresenter.finishLoading();
        if (up != null) {
            mPresenter.reloadProfile(up);
        } else {
            ConnectionServiceException e = new ConnectionServiceException();
            mPresenter.errorService(e);
        }
    }

    @Override
    public void sendAddSkill(String name, String desc, String login, int type, String msgLoading) {
        UserSession mySession = getUserData();
        // Without a current session nothing is sent and no loading is shown.
        if (mySession != null) {
            String url = UrlBuilder.buildAddSkillUrl(mySession.getSessionId(), name, desc, login, DeviceInfo.getDeviceId(mContext), DeviceInfo.getAppVersion(mContext), type);
            // Loading is started before the request so it is already visible when a callback
            // arrives.
            mPresenter.startLoading(msgLoading, false);
            AddSkill.request(url, this);
        }
    }

    @Override
    public void sendDeleteSkill(String name, String login, int type) {
        UserSession mySession = getUserData();
        if (mySession != null) {
            String url = UrlBuilder.buildDeleteSkillUrl(mySession.getSessionId(), name, login, DeviceInfo.getDeviceId(mContext), DeviceInfo.getAppVersion(mContext), type);
            // Unlike an add, the loading message for a delete comes from a fixed resource string.
            mPresenter.startLoading(StringUtils.getString(StringDecoder.decode(-307526198072038L)), false);
            RemoveSkillRequest.run(url, this);
        }
    }

    @Override
    public SecureCacheDatabase getDataBase() {
        return mDb;
    }

    @Override
    public UserSession getUserData() {
        // The session is read again on each call rather than cached, so each request uses the
        // current one.
        return UserSession.getCurrent(mContext);
    }

    @Override
    public void setPresenter(IProfileOptionSkillsPresenter presenter) {
        this.mPresenter = presenter;
    }
}
