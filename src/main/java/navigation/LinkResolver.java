/*
 * Reports that no URL can be handled and returns no Intent for any push target.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import notifications.PushData;

public class LinkResolver {

    public boolean canHandle(String url) {
        return false;
    }

    public Intent getIntent(PushData target, Context ctx) {
        return null;
    }
}
