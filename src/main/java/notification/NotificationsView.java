/*
 * View contract the presenter uses to drive the notifications screen: adapter and group expansion,
 * empty state, footer and delete button, listeners, launching screens, and reading the current
 * page and badge count from the host.
 */
package notification;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface NotificationsView extends BaseView {

    void showEmptyState();

    void setAdapter(NotificationsAdapter adapter);

    void initFooter();

    void onRefresh();

    void expandAll(int groupCount);

    void onGroupSelected(int groupPosition);

    void setupListeners();

    int getPageCount();

    void onActivityResultIntent(Intent intent);

    void hideEmptyState();

    void setupButton();

    void setButtonVisible(boolean visible);

    void openScreen(Intent intent, boolean fade);

    int getNotificationCount();

    void errorService(HappyException exception);
}
