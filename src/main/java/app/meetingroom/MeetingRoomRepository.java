/*
 * Supplies meeting-room data and room joins to the presenter. fetchRooms returns the list parsed
 * from a per-user, per-category entry in the secure cache, and in the same call starts a server
 * request whose answer arrives in the list onLoaded overload. joinRoom posts a join request. On a
 * successful status, the other onLoaded overload deletes a cached record and asks the presenter to
 * open the room. Every callback does nothing unless a presenter was set, and each one ends loading
 * through finishLoading.
 */
package app.meetingroom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.ApiResponse;
import app.requests.AbsenceRequest;
import app.requests.ScheduleDetailRequest;
import app.response.MeetingRoomListResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class MeetingRoomRepository implements MeetingRoomModel,
        AbsenceRequest.AbsenceCallback, ScheduleDetailRequest.ScheduleDetailCallback {


    private static final String TAG = StringDecoder.decode(-411829478855398L);


    private final Context context;
    private final SecureCacheDatabase database;
    private MeetingRoomPresenterView presenter;

    public MeetingRoomRepository(Context context) {
        this.context = context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public MeetingRoomListResponse fetchRooms(String idCategory) {

        // Without a session, no request is made and null is returned.
        UserSession user = getSession();
        if (user != null) {
            String dataJson = database.readValue(CacheKeys.buildUserKey(idCategory, user.getId()));
            MeetingRoomListResponse result = null;
            try {
                // A parse failure is only logged; result stays null and the server request still
                // goes ahead.
                result = ResponseParser.parseMeetingRooms(dataJson);
            } catch (HappyException e) {
                Logger.logError(StringDecoder.decode(-411271133106918L), StringDecoder.decode(-411382802256614L), e);
            }

            // Requesting from server
            String url = UrlBuilder.META_GET_MEETING_ROOMS(user.getSessionId(), idCategory,
                    DeviceInfo.getDeviceName(context),
                    DeviceInfo.getOsVersion(context));

            // This bundle is handed to the request along with this callback; it carries the cached
            // text and the category.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-411430046896870L), dataJson);
            bundle.putString(StringDecoder.decode(-411455816700646L), idCategory);

            // The loading message appears only when nothing was cached, that is, on a first load.
            if (presenter != null && TextUtils.isEmpty(dataJson)) {
                presenter.showSnackbar(StringUtils.getString(StringDecoder.decode(-411494471406310L)));
            }

            AbsenceRequest.load(url, bundle, this);
            return result;
        }
        return null;
    }

    @Override
    public void failureCall(HappyException e) {
        MeetingRoomPresenterView presenter = this.presenter;
        if (presenter != null) {
            presenter.errorService(e);
            this.presenter.finishLoading();
        }
    }

    @Override
    public void onLoaded(MeetingRoomListResponse response, Bundle extras, String newHash) {
        if (presenter != null) {
            String oldHash = extras.getString(StringDecoder.decode(-411679155000038L));
            // Only a changed hash writes the cache and updates the list; an unchanged one just
            // ends loading. The new hash is stored under the same user-and-category key that
            // fetchRooms reads.
            if (!newHash.equals(oldHash)) {
                UserSession user = getSession();
                String category = extras.getString(StringDecoder.decode(-411704924803814L));
                database.storeValue(CacheKeys.buildUserKey(category, user.getId()), newHash);
                presenter.onRoomsLoaded(response);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(MeetingRoomPresenterView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        UserSession user = getSession();
        // Without a session, nothing is sent and no message is shown.
        if (user != null) {
            // Requesting from server
            String route = UrlBuilder.META_POST_JOIN_MEETING_ROOM(user.getSessionId(), room.getId(),
                    StringDecoder.decode(-411528831144678L),
                    DeviceInfo.getDeviceName(context),
                    DeviceInfo.getOsVersion(context));

            Bundle extras = new Bundle();
            extras.putSerializable(StringDecoder.decode(-411533126111974L), room);
            extras.putString(StringDecoder.decode(-411584665719526L), user.getId());

            // Copying the field to a local keeps the null check and the call on the same
            // reference.
            MeetingRoomPresenterView presenter = this.presenter;
            if (presenter != null) {
                String message = StringUtils.getString(StringDecoder.decode(-411619025457894L));
                presenter.showSnackbar(message);
            }
            ScheduleDetailRequest.load(route, extras, this);
        }
    }


    @Override
    public void onLoaded(ApiResponse response, Bundle extras) {
        if (presenter != null){
            // The cached record is deleted before the room opens; a failed status skips both but
            // still ends loading.
            if(response.isStatusOk()) {
                MeetingRoom room = (MeetingRoom) extras.getSerializable(
                        StringDecoder.decode(-411743579509478L));
                String userId = extras.getString(StringDecoder.decode(-411795119117030L));
                database.deleteRecord(CacheKeys.buildRoomKey(userId, room.getId()));
                presenter.openRoom(room);
            }
            presenter.finishLoading();
        }
    }

    /**
     * Reads the current session on every call instead of holding one, so each request uses
     * whatever session is current.
     */
    public UserSession getSession() {
        return UserSession.getCurrent(context);
    }
}
