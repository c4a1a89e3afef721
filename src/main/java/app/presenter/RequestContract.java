/*
 * Content source used by DetailPresenter: setView registers where results go, and getUserData
 * supplies the session.
 */
package app.presenter;

import app.response.ContentItem;
import app.response.UserSession;

public interface RequestContract {
    void setView(RequestView view);
    ContentItem fetchData(String endpoint);
    UserSession getUserData();
}
