/*
 * Always yields null, for entries that should open nothing.
 */
package userintent;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public class NullIntentFactory implements IntentFactory {

	@Override
	public Intent createIntent(UserInfo info) {
		return null;
	}
}
