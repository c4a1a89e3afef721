/*
 * Sends the selector's backend requests: it loads areas and requests joining a room, then reports
 * back through the presenter. Both requests need a UserSession; without one, nothing is sent and
 * no progress message appears. Every callback checks that a presenter is set before acting. A
 * successful join returns the room that was stored in the request bundle, not data read from the
 * response.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.AreaList;

import contract.MeetingRoomPresenter;
import contract.MeetingRoomRepository;

import app.requests.ProfileRequest;
import app.requests.ScheduleDetailRequest;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.prefs.ApiResponse;

import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

class SelectorMeetingRoomRepository implements MeetingRoomRepository, ProfileRequest.ProfileCallback, ScheduleDetailRequest.ScheduleDetailCallback {

    private MeetingRoomPresenter presenter;
    private final Context context;
    private final SecureCacheDatabase preferences;

    public SelectorMeetingRoomRepository(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setPresenter(MeetingRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadAreas() {
        UserSession session = getSession();

        if (session != null) {
            // The auth token and the device id and model are built into the request URL.
            String url = UrlBuilder.buildAreasUrl(session.getAuthToken(), DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceModel(context));

            if (this.presenter != null) {
                // The progress message appears only once a session exists and the URL is built.
                presenter.showMessage(StringUtils.localize(StringDecoder.decode(-242470328439526L)));
            }

            // This object is the callback for both the area result and failureCall.
            ProfileRequest.load(url, this);
        }
    }

    @Override
    public void onLoaded(AreaList areaList, String wsCode) {
        // Areas are handed over before finishLoading, so the list is filled before progress is
        // dismissed.
        if (presenter != null) {
            presenter.onAreasLoaded(areaList);
            presenter.finishLoading();
        }
    }

    @Override
    public void requestJoin(MeetingRoom room) {
        UserSession session = getSession();

        if (session != null) {
            // The URL carries the token, the room id, a decoded fixed value and the device
            // identifiers.
            String url = UrlBuilder.buildJoinUrl(session.getAuthToken(), room.getId(), StringDecoder.decode(-242504688177894L), DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceModel(context));
            Bundle bundle = new Bundle();
            // The room and the session id go into the bundle so the response callback can recover
            // the room without fetching it again.
            bundle.putSerializable(StringDecoder.decode(-242508983145190L), room);
            bundle.putString(StringDecoder.decode(-242560522752742L), session.getId());

            if (this.presenter != null) {
                presenter.showMessage(StringUtils.localize(StringDecoder.decode(-242594882491110L)));
            }

            ScheduleDetailRequest.load(url, bundle, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (this.presenter != null) {
            // Progress is dismissed first, so the error is shown without the progress dialog
            // behind it.
            presenter.finishLoading();
            presenter.errorService(e);
        }
    }

    @Override
    public void onLoaded(ApiResponse apiResponse, Bundle bundle) {
        if (presenter != null) {
            // When the status is not OK, only finishLoading runs: no room is returned, no error is
            // reported, and the selector stays open.
            if (apiResponse.isStatusOk()) {
                MeetingRoom room = (MeetingRoom) bundle.getSerializable(StringDecoder.decode(-242655012033254L));
                this.presenter.onRoomLoaded(room);
            }

            presenter.finishLoading();
        }
    }

    public UserSession getSession() {
        // Read fresh on each request, so a session that ends between calls is noticed.
        return UserSession.getInstance(context);
    }
}
