/*
 * Model contract for notification data: loading a page, deleting, applying actions or filters to
 * notifications by id, storing the last seen id and reading the user session; results reach the
 * presenter given to setPresenter.
 */
package notification;

import app.response.NotificationsResponse;
import app.response.UserSession;

public interface NotificationsModel {

    void setPresenter(NotificationsPresenter view);

    void requestDelete(int pageId);

    void requestAction(String[] ids, boolean deleted, int pageId);

    NotificationsResponse loadNotifications(int pageId);

    void requestFilter(String id, boolean marked, int pageId);

    void saveLastId(String id);

    UserSession getUserData();
}
