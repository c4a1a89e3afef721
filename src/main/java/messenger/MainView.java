/*
 * Contract between the messenger screen and MessengerInteractor. The screen calls its lifecycle
 * and intent entry points, and the interactor calls back with loaded users, token results,
 * notification data, errors and the end of loading. It also exposes accessors for the session, the
 * cached user and the messenger id.
 */
package messenger;

import android.net.Uri;
import android.os.Bundle;

import app.request.ActionRequest;

import app.events.ActionEvent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HomeData;
import app.response.NotificationsResponse;
import app.response.UserSession;

public interface MainView {

    void onRequestResult(ActionRequest rq, int op);

    void onRefresh();

    void onStart();

    /**
     * Returns whether the event was consumed; MainPresenter returns the second argument unchanged
     * for events it does not handle.
     */
    boolean handleEvent(ActionEvent event, boolean loginRequested);

    void onUserLoaded(HomeData user, boolean biometric);

    void onLoginRequested();

    void onMessengerIdChanged(String messengerId);

    void errorService(HappyException exception);

    void onUserTokenReady(UserSession user, String currentToken, String storedToken);

    void finishLoading();

    void onSessionCleared();

    UserSession getUserData();

    void setCachedUser(HomeData user);

    void onDataLoaded(NotificationsResponse response, boolean forceRefresh, String cachedJson);

    void onCancelRequested();

    String getMessengerId();

    void setMessengerId(String id);

    void onIntentReceived(Bundle extras, Uri uri, String action);
}
