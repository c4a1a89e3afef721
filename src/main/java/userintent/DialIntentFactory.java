/*
 * Wraps the entry's value in an Intent with a fixed action.
 */
package userintent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class DialIntentFactory implements IntentFactory {

	private Context context;

	public DialIntentFactory(Context context) {
		this.context = context;
	}
	@Override
	public Intent createIntent(UserInfo info) {
		String phoneNumber = info.getValue();
		// The value is parsed as the whole URI and nothing is prepended, so it must already carry
		// its scheme.
		Intent intent = new Intent(StringDecoder.decode(-268450585613030L), Uri.parse(phoneNumber));
		// NEW_TASK allows the Intent to be started outside an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
