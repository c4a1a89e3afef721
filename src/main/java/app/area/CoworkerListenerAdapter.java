/*
 * Gives empty bodies for the load-result and user-info callbacks, so subclasses override only the
 * callbacks they need.
 */
package app.area;

import com.valtevel.woworker.beans.UserInfo;

import app.response.LaborCalendarPermissions;

public abstract class CoworkerListenerAdapter implements CoworkerListener {

    @Override
    public void onLoadResult(LaborCalendarPermissions remoteResult) {
        // Do nothing
    }

    @Override
    public void onUserInfo(UserInfo user) {
        // Do nothing
    }
}
