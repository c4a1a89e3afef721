/*
 * Handles URL actions by starting screens directly instead of returning an intent. It checks the
 * user session, picks a universal-link or plain open path from the URL's content, and hands the
 * chosen callback to LinkActionHandler.
 */
package app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UniversalLink;

import app.links.LinkTarget;
import app.response.UserSession;

import app.links.LinkActionHandler;

import process.ActionItem;

import strings.StringDecoder;

public class UrlIntentFactory implements IntentFactory {
    /**
     * Reloaded on every createIntent call.
     */
    private UserSession session;
    private final Activity activity;

    public UrlIntentFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a UniversalLink from a decoded first argument and the target's URL and redirects
     * through the stored activity.
     */
    private void redirectToUniversalLink(LinkTarget target) {
        new UniversalLink(StringDecoder.decode(-444943676707558L), target.getUrl()).redirection(activity);
    }

    private void openUrl(LinkTarget target) {
        // Uses a decoded action string with the target URL as data; it is started from the
        // activity, not from the context argument.
        Intent intent = new Intent(StringDecoder.decode(-444827712590566L));
        intent.setData(Uri.parse(target.getUrl()));
        activity.startActivity(intent);
    }

    @Override
    public Intent createIntent(Context context, ActionItem item) {
        initSession();
        
        // If no session instance is returned, the URL is ignored and nothing opens.
        if (session != null) {
            LinkActionHandler linkActionHandler = new LinkActionHandler(activity);
            if (isUniversalUrl(item.getDetail().getUrl())) {
                linkActionHandler.handleUrl(target -> redirectToUniversalLink(target), item.getDetail().getUrl());
            } else {
                linkActionHandler.handleUrl(target -> openUrl(target), item.getDetail().getUrl());
            }
        }
        // Always null, so the router gets nothing back for status 3.
        return null;
    }

    private void initSession() {
        session = UserSession.getInstance(activity);
    }

    /**
     * True when the URL contains either of two decoded markers.
     */
    private boolean isUniversalUrl(String url) {
        return url.contains(StringDecoder.decode(-444625849127654L)) || 
               url.contains(StringDecoder.decode(-444746108211942L));
    }
}
