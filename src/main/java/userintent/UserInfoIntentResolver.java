/*
 * Picks an IntentFactory by the entry's type and lets it build the Intent. The factories are
 * created once per resolver and reused, so LinkIntentFactory's stored links carry over from one
 * call to the next.
 */
package userintent;

import android.app.Activity;
import android.content.Intent;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.UserInfo;

import app.util.AppConstants;

import java.util.HashMap;

public class UserInfoIntentResolver {

    private HashMap<Integer, IntentFactory> factories;

    public UserInfoIntentResolver(Activity activity) {
        this.factories = new HashMap<>();
        this.factories.put(AppConstants.TYPE_URI, new UriIntentFactory());
        this.factories.put(AppConstants.TYPE_SHARE, new ShareIntentFactory(activity.getString(R.string.app_name)));
        this.factories.put(AppConstants.TYPE_COMPONENT, new ComponentIntentFactory(activity));
        this.factories.put(AppConstants.TYPE_DIAL, new DialIntentFactory(activity));
        this.factories.put(AppConstants.TYPE_WEB, new WebIntentFactory(activity));
        this.factories.put(AppConstants.TYPE_LINK, new LinkIntentFactory(activity));
        this.factories.put(AppConstants.TYPE_NONE, new NullIntentFactory());
    }

    public Intent resolve(UserInfo info) {
        // Unknown types return null. A known type can also yield null, as the none and component
        // factories do.
        IntentFactory factory = this.factories.get(info.getType());
        if (factory != null) return factory.createIntent(info);
        else return null;
    }
}
