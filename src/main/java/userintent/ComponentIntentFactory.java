/*
 * Builds an Intent aimed at one explicit component of another package, with a data URI wrapped
 * around the entry's value. When that package is missing, createIntent opens a fallback URI itself
 * and returns null, so callers must handle a null Intent.
 */
package userintent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class ComponentIntentFactory implements IntentFactory {

	private Context context;

	public ComponentIntentFactory(Context context) {
		this.context = context;
	}

	@Override
	public Intent createIntent(UserInfo info) {
		if(!isInstalled(this.context)) {
			openFallback(this.context);
			return null;
		} else {
			Uri uri = Uri.parse(
					StringDecoder.decode(-267174980326118L)
							+ info.getValue()
							+ StringDecoder.decode(-267205045097190L)
			);

			Intent i = new Intent(StringDecoder.decode(-267230814900966L), uri);

			i.setComponent(new ComponentName(
					StringDecoder.decode(-267346779017958L),
					StringDecoder.decode(-267419793461990L))
			);
			// FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-Activity context.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			return i;
		}
	}

	public void openFallback(Context context) {
		Uri uri = Uri.parse(
				StringDecoder.decode(-267587297186534L)
		);

		Intent intent = new Intent(StringDecoder.decode(-267746210976486L), uri);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// This fallback is started right away from the given context instead of being returned to
		// the caller.
		context.startActivity(intent);
	}

	public boolean isInstalled(Context context) {
		// getPackageInfo throws NameNotFoundException when the package is absent, which is read as
		// not installed.
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(
					StringDecoder.decode(-267514282742502L),
					PackageManager.GET_ACTIVITIES
			);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
