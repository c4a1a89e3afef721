/*
 * Runs login and session handling: each request starts a network call with this object as
 * listener, and the callbacks report to the attached SessionView. setView must run before any
 * request, because most callbacks use the view without a null check. saveUserSession writes a
 * login to the shared SecureCacheDatabase and encrypted preferences, and keeps a separated list of
 * known user ids plus an active-user record. getUserData treats a non-empty active-user record as
 * a live session, and clearSession removes that record.
 */
package session;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.EncryptedPrefs;
import app.remote.calls.FetchUserRequest;
import app.remote.calls.ItemDetailLoader;
import app.remote.calls.LoadListCall;
import app.response.LoginConfig;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.list.ListType;

import strings.StringDecoder;

public class SessionPresenterImpl implements SessionPresenter, FetchUserRequest.FetchUserCallback, ItemDetailLoader.ItemDetailCallback, LoadListCall.LoadListListener {

    private SessionView view;
    private final Context context;
    private final SecureCacheDatabase database;

    public SessionPresenterImpl(Context context) {
        this.context = context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    // True when currentId is not yet in the separated list of stored ids
    private boolean isIdMissing(String storedIds, String currentId) {
        // Example: for stored "a", separator, "b" and currentId "b" this returns false; an empty
        // stored string splits into one empty entry, so any non-empty id counts as missing.
        String[] ids = storedIds.split(StringDecoder.decode(-481708596761318L));
        for (String id : ids) {
            if (id.equals(currentId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setView(SessionView sessionView) {
        this.view = sessionView;
    }

    @Override
    public void onDetailLoaded(UserSession userSession, String mail) {

        view.finishLoading();
        // Only status 1 counts as success; a null session or any other status becomes a
        // ConnectionServiceException, and loading has already been ended in either case.
        if (userSession != null && userSession.getStatus() == 1) {
            userSession.persist();
            view.onUserReady(userSession, mail);
        } else {
            ConnectionServiceException serviceException = new ConnectionServiceException();
            view.errorService(serviceException);
        }
    }

    @Override
    public void saveUserSession(UserSession user, String value, String attr, String data,
                                LoginConfig item, boolean isGSA) {

        // The stored session value is the MD5 hex of attr, except for a type-4 login with isGSA,
        // which keeps attr unhashed.
        String session = AppUtils.md5Hex(attr);

        // With a config, its login token goes under the user's key that getSavedName later reads;
        // type 0 with a non-empty attr deletes it again, and with no config the key is removed.
        if (item != null) {
            database.storeValue(CacheKeys.userKey(user.getId()), item.getLoginToken());

            if (item.getTypeLogin() == 4 && isGSA) {

                database.storeValue(CacheKeys.typeKey(user.getId()), StringDecoder.decode(-481480963494630L));
                session = attr;

            } else if (item.getTypeLogin() == 0) {

                if (!TextUtils.isEmpty(attr)) {
                    database.deleteRecord(CacheKeys.userKey(user.getId()));
                }
            } else if (item.getTypeLogin() == 8) {

                // Type 8 copies the two values stored under fixed keyA and keyB ids onto this
                // user's id, then deletes the fixed-id records.
                String firstValue = database.readValue(CacheKeys.keyA(StringDecoder.decode(-481502438331110L)));
                String secondValue = database.readValue(CacheKeys.keyB(StringDecoder.decode(-481523913167590L)));

                database.storeValue(CacheKeys.keyA(user.getId()), firstValue);
                database.storeValue(CacheKeys.keyB(user.getId()), secondValue);

                database.deleteRecord(CacheKeys.keyA(StringDecoder.decode(-481545388004070L)));
                database.deleteRecord(CacheKeys.keyB(StringDecoder.decode(-481566862840550L)));
            }
        } else {
            database.deleteRecord(CacheKeys.userKey(user.getId()));
        }

        EncryptedPrefs.putString(context, StringDecoder.decode(-481588337677030L) + user.getId(), value);
        EncryptedPrefs.putString(context, StringDecoder.decode(-481631287349990L) + user.getId(), session);

        // The combined hash is written only when value and attr are both present; value is
        // lowercased first, so "Ann" and "ann" with the same attr give the same hash.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(attr)) {

            String totalMD5Hex = AppUtils.md5Hex(value.toLowerCase() + attr);
            database.storeValue(CacheKeys.hashKey(user.getId()), totalMD5Hex);
        }

        database.storeValue(CacheKeys.lastLoginKey(user.getId()), data);
        database.storeValue(CacheKeys.currentUserKey(), StringDecoder.decode(-481674237022950L));
        database.storeValue(CacheKeys.activeUserKey(), user.getId());

        // Appends the id only when it is absent. Example: no list gives just the id; list "a" with
        // id "b" gives "a", separator, "b"; list "a" with id "a" stays as it is.
        String ids = database.readValue(CacheKeys.userIdsKey());
        if (ids == null || isIdMissing(ids, user.getId())) {
            ids = TextUtils.isEmpty(ids) ? user.getId() : ids + StringDecoder.decode(-481700006826726L) + user.getId();
        }

        database.storeValue(CacheKeys.userIdsKey(), ids);
    }

    @Override
    public String getSavedName() {

        String tVerification;
        UserSession oUser = getUserData();

        if (oUser != null) {
            // This is the login token that saveUserSession stored for the active user; with no
            // active user a fixed decoded default is returned instead.
            tVerification = database.readValue(CacheKeys.userKey(oUser.getId()));
        } else {
            tVerification = StringDecoder.decode(-481936230028006L);
        }

        return tVerification;
    }

    @Override
    public void requestLogin(String url, String user, String password) {

        view.showLoading();
        Bundle headers = null;
        // Credentials go into the headers only when both are non-empty; otherwise the request is
        // sent with null headers.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
            headers = new Bundle();
            headers.putString(StringDecoder.decode(-481717186695910L), user);
            headers.putString(StringDecoder.decode(-481742956499686L), password);
        }

        FetchUserRequest.run(url, headers, this);
    }

    @Override
    public void clearSession() {

        // Once the active-user record is gone, getUserData returns null until saveUserSession
        // writes that record again.
        database.deleteRecord(CacheKeys.userIdsKey());
        database.deleteRecord(CacheKeys.activeUserKey());

        UserSession.clear();

        database.deleteRecord(StringDecoder.decode(-481781611205350L));
        database.deleteRecord(StringDecoder.decode(-481833150812902L));
        database.deleteRecord(StringDecoder.decode(-481884690420454L));
    }

    @Override
    public void sendCode(String codeEnt) {

        String url = UrlBuilder.buildCodeUrl(codeEnt, DeviceInfo.getDeviceId(context),
                DeviceInfo.getDeviceName(context));

        view.showLoading();
        ItemDetailLoader.loadItemDetail(url, this);
    }

    @Override
    public void failureCall(HappyException exception) {

        // Unlike the other callbacks this one checks for a missing view, and drops the error when
        // none is attached.
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    @Override
    public void onListLoaded(LoginConfig item, int pos, ListType type, String url) {

        // A status-1 item takes the request url as its login token before the view redraws it at
        // pos; any other item leaves the view unchanged.
        if (item != null && item.getStatus() == 1) {
            item.setLoginToken(url);
            view.updateItem(item, pos);
        }
    }

    @Override
    public void requestDetail(String url, String item, String iframe, int typeLogin, ListType type) {

        url = UrlBuilder.buildRequestUrl(url, item, iframe,
                DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));

        LoadListCall.send(url, typeLogin, type, this);
    }

    @Override
    public void onListError(HappyException exception) {
    }

    @Override
    public UserSession getUserData() {
        // The session object itself comes from UserSession.load; the record only decides whether
        // that load happens.
        return !TextUtils.isEmpty(database.readValue(CacheKeys.activeUserKey())) ? UserSession.load(context) : null;
    }

    @Override
    public void onUserLoaded(UserSession oUser, String mail) {

        view.finishLoading();
        // A null user only ends the loading state, and no error is shown.
        if (oUser != null) {
            view.onUserReady(oUser, mail);
        }
    }

    @Override
    public void onItemDetailError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void onUserError(HappyException exception, Bundle errBundle) {

        // With an error bundle the view gets an alert whose text is one bundle string and whose
        // code is the MD5 hex of another, with type 0; without a bundle it is handled like
        // failureCall.
        if (errBundle != null) {

            String err = errBundle.getString(StringDecoder.decode(-481940524995302L));
            String tab = errBundle.getString(StringDecoder.decode(-481966294799078L));

            String tag = AppUtils.md5Hex(tab);
            view.showAlert(err, tag, 0);

        } else {
            failureCall(exception);
        }
    }

    @Override
    public SecureCacheDatabase getDataBase() {
        return database;
    }
}
