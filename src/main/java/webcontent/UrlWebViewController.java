package webcontent;

import android.content.Context;

import app.document.request.DocumentRequestPresenter;
import app.response.UserSession;

/**
 * Adds no behaviour to DocumentRequestPresenter.
 */
public class UrlWebViewController extends DocumentRequestPresenter {
    public UrlWebViewController(Context context, String contentUrl, String title, UserSession userSession) {
        super(context, contentUrl, title, userSession);
    }
}
