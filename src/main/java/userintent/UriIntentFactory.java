/*
 * Builds an Intent with a fixed action whose data is a fixed prefix followed directly by the
 * entry's value.
 */
package userintent;

import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class UriIntentFactory implements IntentFactory {
	@Override
	public Intent createIntent(UserInfo info) {
		Intent i = new Intent(StringDecoder.decode(-267037541372646L));
		i.setData(Uri.parse(StringDecoder.decode(-267153505489638L) + info.getValue()));
		return i;
	}
}
