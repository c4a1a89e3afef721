/*
 * Turns one UserInfo entry into an Intent, or null when none applies.
 */
package userintent;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public interface IntentFactory {
	Intent createIntent(UserInfo info);
}
