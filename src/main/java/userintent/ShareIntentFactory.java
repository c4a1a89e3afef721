/*
 * Builds a typed Intent for the entry's value, with a second extra made of a localized text
 * followed by the app name given at construction.
 */
package userintent;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

import app.util.StringUtils;

import strings.StringDecoder;

public class ShareIntentFactory implements IntentFactory {

	private String appName;

	public ShareIntentFactory(String appName) {
		this.appName = appName;
	}

	@Override
	public Intent createIntent(UserInfo info) {
		Intent emailIntent = new Intent(StringDecoder.decode(-268566549730022L));
		// The value goes in as a one-element String array.
		emailIntent.putExtra(StringDecoder.decode(-268682513847014L), new String[] { info.getValue() });
		emailIntent.putExtra(StringDecoder.decode(-268798477964006L), StringUtils.getText(StringDecoder.decode(-268923032015590L)) + appName);
		emailIntent.setType(StringDecoder.decode(-268978866590438L));
		return emailIntent;
	}
}
