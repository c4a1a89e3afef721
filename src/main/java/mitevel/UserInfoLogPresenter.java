/*
 * Contract for restoring saved user log entries and redisplaying them.
 */
package mitevel;

import android.os.Bundle;

public interface UserInfoLogPresenter {
	void reload();
	void restoreState(Bundle bundle);
}
