/*
 * Backs one meeting-room row. fetchRoom sends a timetable request built from the signed-in
 * session, the room argument, the device id and the app version, and the request reports back
 * through this object's callbacks. exitRoom deletes the room's cached record for the current user.
 * Both calls do nothing when no session exists. Results reach the presenter only after setListener
 * has been called; until then they are dropped.
 */
package meetingroom;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import app.requests.TimetableRequest;

import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.storage.SecureCacheDatabase;
import app.storage.CacheKeys;

import app.prefs.ApiResponse;

public class MeetingRoomModelImpl implements MeetingRoomModel, TimetableRequest.TimetableCallback {

    private final Context context;
    private final SecureCacheDatabase dataStore;
    private MeetingRoomListener listener;

    public MeetingRoomModelImpl(Context context) {
        this.context = context;
        dataStore = SecureCacheDatabase.getInstance(context);
    }

    //************************************************************************
    // Callbacks
    //************************************************************************


    @Override
    public void failureCall(HappyException exception) {
        // The null check drops a failure that arrives before setListener, instead of throwing.
        if (listener != null) listener.errorService(exception);
    }

    //************************************************************************
    // Public methods
    //************************************************************************

    @Override
    public void exitRoom(String image) {
        UserSession session = getCurrentUser();
        if (session != null) {
            // The cache key combines the room id with the user id, so each user's record for the
            // same room is separate.
            dataStore.deleteRecord(CacheKeys.meetingRoomKey(image, session.getId()));
        }
    }

    @Override
    public void fetchRoom(String image) {
        UserSession session = getCurrentUser();
        if (session != null) {
            // This object is passed as the callback, so a response arrives in onLoaded2 and a
            // failure in failureCall.
            TimetableRequest.load(UrlBuilder.meetingRoomUrl(
                    session.getImage(), image, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context)), this);

        }
    }

    @Override
    public void onLoaded2(ApiResponse response) {
        // Exit successful
        if (listener != null) listener.onExit();
    }

    private UserSession getCurrentUser() {
        return UserSession.get(context);
    }


    // Getters and setters

    @Override
    public void setListener(MeetingRoomListener listener) {
        this.listener = listener;
    }
}
