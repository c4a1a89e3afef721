/*
 * Loads content groups for the current session user. getGroups returns whatever is cached under
 * that user's key right away, then asks the network for fresh groups. The reply overwrites the
 * cache and goes to the callback. A group toggle sends its own request; on success it only stores
 * the returned JSON and ends loading, so the screen keeps its current items. setCallback must be
 * called before getGroups for the progress message and the results to reach anyone, because with a
 * null callback replies are dropped, cache write included. Both requests report failure through
 * failureCall.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.content.Context;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.GroupContentHomeList;

import app.util.StringUtils;
import app.util.Logger;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.util.ResponseParser;

import app.remote.calls.LoadMeta;
import app.remote.calls.OptionLoader;

import app.storage.SecureCacheDatabase;
import app.storage.CacheKeys;

import strings.StringDecoder;

public class ContentHomeModelImpl implements ContentHomeModel, OptionLoader.OptionCallback, LoadMeta.MetaCallback {

    private static final String TAG = StringDecoder.decode(-234417264759526L);
    private final Context context;
    private final SecureCacheDatabase storage;
    private ContentHomeCallback callback;

    public ContentHomeModelImpl(Context context) {
        this.context = context;
        storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public GroupContentHomeList getGroups() {
        UserSession userData = getSession();
        GroupContentHomeList list = new GroupContentHomeList();

        if (userData != null) {
            String json = storage.readValue(CacheKeys.sessionKey(userData.getId()));
            if (json != null) {
                try {
                    list = ResponseParser.parseGroupContentHome(json);
                } catch (HappyException e) {
                    Logger.logError(StringDecoder.decode(-234202516394726L), StringDecoder.decode(-234297005675238L), e);
                }
            }

            String url = UrlBuilder.buildGroupsUrl(
                    userData.getImage(),
                    DeviceInfo.getAppVersion(context),
                    DeviceInfo.getDeviceId(context));

            // The progress message is shown only when the cache gave no groups, so cached items
            // stay visible without a dialog. finishLoading is still called later either way.
            if (callback != null && list.getGroupContentHome().isEmpty()) {
                callback.showMessage(
                        StringUtils.translate(StringDecoder.decode(-234344250315494L)));
            }

            // Sent even when the cache had data, so the cached list is always refreshed once the
            // reply arrives.
            LoadMeta.request(url, this);
        }

        return list;
    }

    @Override
    public void updateGroup(GroupContentHome group, boolean enabled) {
        UserSession userData = getSession();
        // With no session no request or message is sent, and the view keeps whatever toggle state
        // it shows.
        if (userData != null) {
            String url = UrlBuilder.buildToggleGroupUrl(
                    userData.getImage(), group.getId(), enabled,
                    DeviceInfo.getAppVersion(context),
                    DeviceInfo.getDeviceId(context));

            if (callback != null) {
                callback.showMessage(
                        StringUtils.translate(StringDecoder.decode(-234378610053862L)));
            }
            OptionLoader.load(url, this);
        }
    }

    @Override
    public void onMetaLoaded(GroupContentHomeList list, String json) {
        // The cache is written only while a callback is set, and it uses the raw JSON from the
        // reply rather than re-serialising the list.
        if (callback != null) {
            UserSession userData = getSession();
            if (userData != null) {
                storage.storeValue(CacheKeys.sessionKey(userData.getId()), json);
            }
            callback.onGroupsLoaded(list);
            callback.finishLoading();
        }
    }

    @Override
    public void onOptions(GroupContentHomeList list, String json) {
        if (callback != null) {
            UserSession userData = getSession();
            if (userData != null) {
                storage.storeValue(CacheKeys.sessionKey(userData.getId()), json);
            }
            callback.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (callback != null) {
            callback.errorService(e);
            callback.finishLoading();
        }
    }

    @Override
    public void setCallback(ContentHomeCallback callback) {
        this.callback = callback;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
