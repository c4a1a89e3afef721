/*
 * Serves as the presenter for the meeting room screens. Each action reads the user session, builds
 * a URL from the session token plus the app version and device id, may start a loading indicator
 * on the view, and fires an asynchronous request with this presenter as callback. Actions do
 * nothing without a session, and callbacks do nothing when the inherited view is null. Chat
 * messages go cache-first: the stored copy is returned at once, and the server copy is saved and
 * shown only when it differs from it. openDetail, isNotEmpty and the save callback share one
 * per-user room entry in dataStore.
 */
package app.meetingroom2;

import com.isseiaoki.simplecropview.callback.Callback;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.chat.WorkerPresenter;
import app.base.BaseCallback;
import strings.StringDecoder;
import app.prefs.ApiResponse;
import app.request.Confirmer;
import app.requests.AddCoworkerRequest;
import app.requests.ConfirmRequest;
import app.requests.DeleteMessageRequest;
import app.requests.DeleteRequest;
import app.requests.MeetingRoomRequest;
import app.requests.MessagesRequest;
import app.requests.ScheduleDetailRequest;
import app.requests.ScheduleRequest;
import app.requests.TimetableRequest;
import app.response.ChatMessagesResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

/**
 * One instance both receives UI actions, through the view interface, and receives every request's
 * response, through the callback interfaces; the inherited view, activity and dataStore are shared
 * between the two sides.
 */
public class MeetingRoomPresenter extends WorkerPresenter implements MeetingRoomView, MessagesRequest.Callback, MeetingRoomRequest.Callback,
        BaseCallback, AddCoworkerRequest.Callback, DeleteRequest.Callback, TimetableRequest.Callback, ScheduleRequest.Callback, ConfirmRequest.Callback, ScheduleDetailRequest.Callback {

    public MeetingRoomPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Builds a confirm URL from the date and a fixed value from StringDecoder, then hands it to
     * Confirmer; no loading indicator is started.
     */
    @Override
    public void loadHistory(String date) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildConfirmUrl(user.getToken(),
                    StringDecoder.decode(-405863769281254L),
                    date,
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            Confirmer.confirm(url, this);
        }
    }

    // Returns the cached messages right away and asks the server for fresh ones
    @Override
    public ChatMessagesResponse loadMessages(String username, int offset, int since, boolean loading) {
        UserSession user = getUserData();
        // Starts empty, so a call without a session still returns a non-null response with no
        // messages.
        ChatMessagesResponse cachedMessages = new ChatMessagesResponse();
        if (user != null) {
            String localMessages = dataStore.getValue(CacheKeys.userCacheKey(username, user.getId()));
            try {
                cachedMessages = ResponseParser.parseChatMessages(localMessages);
            } catch (HappyException e) {
                cachedMessages = new ChatMessagesResponse();
            }

            String url = UrlBuilder.buildMessagesUrl(user.getToken(),
                    username,
                    0,
                    since,
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            boolean requestFromServer = false;
            // The spinner starts, and server errors are later shown, only when nothing is cached,
            // a view is attached and the caller asked for loading. For example, with five cached
            // messages the refresh runs silently, and a failure just ends loading in onError.
            if (cachedMessages.getMessages().isEmpty() && view != null && loading) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-405713445425894L)), false);
                requestFromServer = true;
            }

            // The raw cached text, the username and the user id travel with the request, so
            // onLoadResult can compare against the old text and rebuild the same cache key without
            // reading the session again.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-405747805164262L), localMessages);
            extras.putString(StringDecoder.decode(-405773574968038L), username);
            extras.putString(StringDecoder.decode(-405829409542886L), user.getId());

            // requestFromServer comes back in onError, where it decides whether the error is
            // shown.
            MessagesRequest.load(url,
                    extras,
                    requestFromServer,
                    this);
        }

        // Returned before the network result arrives; fresh data reaches the view later through
        // showMessages.
        return cachedMessages;
    }

    @Override
    public void onError(HappyException e, boolean requestFromServer) {
        if (view != null) {
            // Only a request that started the spinner reports its error; a background refresh that
            // fails just stops loading.
            if (requestFromServer) {
               view.errorService(e);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onLoadResult(ChatMessagesResponse result, Bundle extras, String value) {
        if (view != null) {
            String oldValue = extras.getString(StringDecoder.decode(-406271791174374L));
            // Saving and redrawing are skipped when the server text equals the cached text or when
            // parsing produced no result, but finishLoading runs either way.
            if (!value.equals(oldValue) && result != null) {
                // Rebuilt from the username and user id that loadMessages put in extras, so it
                // matches the key the cache was read from.
                String key = CacheKeys.userCacheKey(
                        extras.getString(StringDecoder.decode(-406297560978150L)),
                        extras.getString(StringDecoder.decode(-406353395552998L)));

                dataStore.saveValue(key, value);
                view.showMessages(result);
            }
            view.finishLoading();
        }
    }

    @Override
    public void updateStatus(String id, boolean status) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildStatusUrl(user.getToken(),
                    id,
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            Bundle extras = new Bundle();
            // The requested status rides in extras and is read back in onLoaded(MeetingRoom,
            // Bundle); no spinner is started here.
            extras.putBoolean(StringDecoder.decode(-406044157907686L), status);

            MeetingRoomRequest.load(url, extras, this);
        }
    }

    @Override
    public void onLoaded(ApiResponse result, Bundle extras) {
        if (view != null) {
            // On success, the room and user id that saveRoom stored in extras rebuild the key set
            // by openDetail, which is cleared before the list refreshes. A failed status skips
            // this but still ends loading.
            if (result.isStatusOk()) {
                MeetingRoom room = (MeetingRoom) extras.getSerializable(StringDecoder.decode(-406495129473766L));
                String cacheKey = CacheKeys.roomCacheKey(extras.getString(StringDecoder.decode(-406546669081318L)),
                        room.getId());

                dataStore.removeValue(cacheKey);
                // The attached view must also implement RoomListView, because this callback and
                // the others below cast it to that type.
                RoomListView listView = (RoomListView) view;
                listView.refreshList();
            }
            view.finishLoading();
        }
    }

    /**
     * Both this callback and onCompleted ignore the response's content; they only show the list
     * error and stop loading.
     */
    @Override
    public void onLoaded(ApiResponse result) {
        if (view != null) {
            RoomListView listView = (RoomListView) view;
            listView.showError();
            view.finishLoading();
        }
    }

    @Override
    public void onCompleted(ApiResponse result) {
        if (view != null) {
            RoomListView listView = (RoomListView) view;
            listView.showError();
            view.finishLoading();
        }
    }

    @Override
    public void addCoworkerToRoom(Coworker coworker, MeetingRoom room) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildAddCoworkerUrl(user.getToken(),
                    coworker.getId(),
                    room.getId(),
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            // The view is checked on its own because the request is still sent when no view is
            // attached.
            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-406168711959270L)), false);
            }

            AddCoworkerRequest.load(url, this);
        }
    }

    @Override
    public void loadMeetings(String id) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildListUrl(user.getToken(),
                    id,
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-406241726403302L)), false);
            }

            ScheduleRequest.load(url, this);
        }
    }

    @Override
    public void deleteItem(String parameters, int positionToDelete) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildDeleteUrl(user.getToken(),
                    parameters,
                    positionToDelete,
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            // Sent without a spinner or extras; the outcome arrives through the DeleteRequest
            // callback.
            DeleteRequest.load(url, this);
        }
    }

    @Override
    public void deleteMessage(MsgChat msg) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildDeleteMessageUrl(user.getToken(),
                    msg,
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            Bundle extras = new Bundle();
            extras.putSerializable(StringDecoder.decode(-406074222678758L), msg);
            extras.putSerializable(StringDecoder.decode(-406112877384422L), msg);

            DeleteMessageRequest.load(url, extras, false, this);
        }
    }

    @Override
    public void openDetail(String id) {
        UserSession user = getUserData();
        if (user != null) {
            String key = CacheKeys.roomCacheKey(user.getId(), id);
            // Stores a fixed value under this user's room key. isNotEmpty reads the key, and a
            // successful save in onLoaded(ApiResponse, Bundle) removes it.
            dataStore.saveValue(key, StringDecoder.decode(-405872359215846L));
        }
    }

    @Override
    public void loadCoworkers(String query) {
        UserSession user = getUserData();
        if (user != null) {
            // Builds the same kind of list URL as loadMeetings, with the query in place of the id,
            // but sends it through TimetableRequest, so the result comes back through that
            // request's callback.
            String url = UrlBuilder.buildListUrl(user.getToken(),
                    query,
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-406207366664934L)), false);
            }

            TimetableRequest.load(url, this);
        }
    }

    @Override
    public void saveRoom(MeetingRoom room) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildSaveRoomUrl(user.getToken(),
                    room.getId(),
                    StringDecoder.decode(-405893834052326L),
                    DeviceInfo.getAppVersion(activity),
                    DeviceInfo.getDeviceId(activity));

            // The room and user id travel in extras so the success callback can rebuild the room
            // key without the session.
            Bundle extras = new Bundle();
            extras.putSerializable(StringDecoder.decode(-405898129019622L), room);
            extras.putString(StringDecoder.decode(-405949668627174L), user.getId());


            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-405984028365542L)), false);
            }

            ScheduleDetailRequest.load(url, extras, this);
        }
    }

    @Override
    public void onSaveFailed(ApiResponse response) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onLoaded(MeetingRoom room, Bundle extras) {
        if (view != null) {
            // Defaults to true when the callback brings no extras; otherwise it uses the status
            // that updateStatus put in.
            boolean status = true;
            if (extras != null) {
                status = extras.getBoolean(StringDecoder.decode(-406387755291366L));
            }

            RoomListView listView = (RoomListView) view;
            listView.showRoomStatus(room, status);
            view.finishLoading();
        }
    }

    @Override
    public void openRoom(String id) {
        UserSession user = getUserData();
        if (user != null) {
            // Uses the same key builder as loadMessages, so the next loadMessages for this id
            // finds no cache and may show the spinner.
            String key = CacheKeys.userCacheKey(id, user.getId());
            dataStore.removeValue(key);
        }
    }

    @Override
    public boolean isNotEmpty(String id) {

        // Without a session, the answer depends only on this fixed value; with a session, a
        // missing or empty stored entry yields false.
        String user = StringDecoder.decode(-405868064248550L);
        UserSession userSession = getUserData();
        if (userSession != null) {
            String key = CacheKeys.roomCacheKey(userSession.getId(), id);
            user = dataStore.getValue(key);
        }

        return !TextUtils.isEmpty(user);
    }

    @Override
    public void sendInvitation(String dateSelected, String coworkers) {
       UserSession user = getUserData();
       if (user != null) {
           String url = UrlBuilder.buildInvitationUrl(user.getToken(),
                   dateSelected,
                   coworkers,
                   DeviceInfo.getAppVersion(activity),
                   DeviceInfo.getDeviceId(activity));

           // Sent without a spinner; the result arrives through the ConfirmRequest callback.
           ConfirmRequest.load(url, this);
       }
    }
}
