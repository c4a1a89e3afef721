/*
 * Callbacks a coworker list uses to report load permissions, a user-info tap and a chosen
 * coworker.
 */
package app.area;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;

import app.response.LaborCalendarPermissions;

public interface CoworkerListener {
	void onLoadResult(LaborCalendarPermissions permissions);

	void onUserInfo(UserInfo userInfo);

	void onCoworkerChosen(Coworker coworker);
}
