/*
 * Turns the entry's value into a link and builds a view Intent for it, choosing between two fixed
 * URI prefixes and actions by whether a certain package is installed.
 */
package userintent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class WebIntentFactory implements IntentFactory {

    private Context context;

    public WebIntentFactory(Context context) {
        this.context = context;
    }

	@Override
	public Intent createIntent(UserInfo info) {
		String link;
		// Values containing the marker keep only the text after the last separator, values
		// starting with the prefix lose their first character, and others stay as they are.
		if (info.getValue().toLowerCase().contains(StringDecoder.decode(-266457720787686L))) {
			link = info.getValue().substring(info.getValue().lastIndexOf(StringDecoder.decode(-266492080526054L)) + 1);
		} else if (info.getValue().startsWith(StringDecoder.decode(-266500670460646L))) {
            link = info.getValue().substring(1);
        } else {
            link = info.getValue();
		}

		Intent browserIntent;
		try {
			// Any exception here, not only NameNotFoundException, selects the second Intent.
			this.context.getPackageManager().getPackageInfo(StringDecoder.decode(-266509260395238L), 0);

			browserIntent = new Intent(StringDecoder.decode(-266595159741158L), Uri
					.parse(StringDecoder.decode(-266711123858150L) + link));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		} catch (Exception e) {
			// Unlike the first branch, this Intent gets no NEW_TASK flag.
			browserIntent = new Intent(StringDecoder.decode(-266831382942438L), Uri
					.parse(StringDecoder.decode(-266947347059430L) + link));
		}

		return browserIntent;
	}
}
