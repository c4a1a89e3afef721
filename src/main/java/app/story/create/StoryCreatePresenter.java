/*
 * Builds a story request URL from the stored session and the post content, shows a loading
 * message, and sends it through CoworkerSearchRequest with this object as listener. Success calls
 * goBack on the view, and failure shows the error and then ends loading. setView must be called
 * before a success arrives, because onSuccess uses the view without a null check.
 */
package app.story.create;

import android.content.Context;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import requests.CoworkerSearchRequest;

import posts.PostContent;

import java.util.ArrayList;

import strings.StringDecoder;

public class StoryCreatePresenter implements StoryCreateModel, CoworkerSearchRequest.StorySearchListener {

    private static final String TAG = StringDecoder.decode(-512353188418278L);

    private final SecureCacheDatabase storyService;
    private final Context context;
    private LoadingView view;

    public StoryCreatePresenter(Context context) {
        this.context = context;
        storyService = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setView(LoadingView view) {
        this.view = view;
    }


    @Override
    public void onSuccess(Story story) {
        view.goBack();
    }

    @Override
    public UserSession getUserData() {
        return UserSession.load(context);
    }

    @Override
    public void sendStory(String url, PostContent postContent, boolean hasCoworkers, ArrayList<Coworker> coworkers, int idEventDate) {
        // The session is loaded again on each send; with no session, nothing is built, shown or
        // sent.
        UserSession userSession = getUserData();
        if (userSession != null) {
            // The url parameter is replaced by the full request URL, which also carries the device
            // id and app version.
            url = UrlBuilder.build(
                    userSession.getName(),
                    url,
                    postContent,
                    hasCoworkers,
                    coworkers,
                    idEventDate,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-512194274628326L)), false);
            }

            CoworkerSearchRequest.send(url, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // With no view attached, a failure is ignored rather than causing a null dereference.
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

}
