/*
 * Presenter operations that the share screen and AreaModel call: restoring launch state,
 * reloading, publishing navigation, handling a selected area, and exposing the message, session
 * and group id.
 */
package app.share.area;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;

import app.chat2.OutgoingMessage;
import app.navigation.NavigationAction;
import app.response.UserSession;

public interface SharePresenterContract {
    void reloadArea();

    void restoreState(Bundle bundle);

    void publishShare(NavigationAction companyAreaNavigation);

    void loadArea(CompanyArea area, boolean isChat, boolean isEmpty);

    void cancelRequest();

    OutgoingMessage getDestination();

    UserSession getUserData();

    String getGroupId();
}
