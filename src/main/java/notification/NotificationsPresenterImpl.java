/*
 * Coordinates the notifications screen around one list of notifications that is refilled from each
 * model response and regrouped into sections for the adapter. applyResult first clears the list,
 * then adds unread items and, in mode 0, read ones as well, sorting the combined list.
 * refreshAdapter groups the list with the helper's exclude types and the view's page and
 * notification counts, creating the adapter on the first non-empty load and updating it
 * afterwards. attachView must run before any method that uses the view, model or helper, since it
 * creates the model and the alerts helper.
 */
package notification;

import android.content.Intent;
import android.os.Bundle;

import app.navigation.IntentResolver;
import app.navigation.NotificationRequest;
import app.response.NotificationsResponse;
import app.response.UserSession;
import strings.StringDecoder;
import app.ui.alerts.AlertsHelper;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationsPresenterImpl implements NotificationsPresenter {
    private NotificationsView view;
    private NotificationsModel model;
    private AlertsHelper helper;
    private NotificationsAdapter adapter;
    /**
     * Set only in onRestore; the branches below test 0 and 1.
     */
    private int mode;
    /**
     * True when the last response reported an unread total above zero; controls the footer button.
     */
    private boolean hasMore;
    /**
     * Final list reused across loads: cleared and refilled, never replaced.
     */
    private final ArrayList<Notification> notifications = new ArrayList<>();

    @Override
    public void onCreate() {
        view.initFooter();
        view.setupButton();
        view.setupListeners();
    }

    @Override
    public void attachView(NotificationsView view) {
        this.view = view;
        // The model is created on each attach and given this presenter, so its callbacks such as
        // onDataReady reach this class.
        model = new NotificationsModelImpl(view.getContext());
        model.setPresenter(this);
        helper = new AlertsHelper(this.view.getActivity());
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition, int mode) {
        // The mode argument decides here, not the field; only 0 marks the clicked bundle, using
        // all of its ids.
        NotificationBundle bundle = (NotificationBundle)adapter.getChild(groupPosition, childPosition);
        if (mode == 0) {
            final Notification first = bundle.getFirst();
            markRead(first, bundle.getIds());
        }
    }

    @Override
    public void onStart() {
        // Synchronous path: the returned response is applied and shown at once.
        NotificationsResponse response = model.loadNotifications(mode);
        applyResult(response);
        refreshAdapter();
    }

    @Override
    public void onDataReady(NotificationsResponse response) {
        // onLoadMore only refreshes the adapter, so this applies the response and redisplays.
        applyResult(response);
        onLoadMore();
    }

    @Override
    public void onRefresh() {
        view.onRefresh();
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt(StringDecoder.decode(-350407151555302L));
        }
    }

    @Override
    public void onResume() {
        model.loadNotifications(mode);
    }

    @Override
    public void onItemClick(int group, int child) {
        openNotification(group, child);
    }

    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    @Override
    public int getGroupCount() {
        return mode;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onUpdateData(NotificationsResponse response) {
        applyResult(response);
        refreshAdapter();
    }

    @Override
    public void onLoadMore() {
        refreshAdapter();
    }

    private void markRead(Notification first, String[] ids) {
        // Sends the notification's current read flag to the model; actions 4 and 5 use
        // requestFilter with that notification's id, every other action uses requestAction with
        // the given ids.
        boolean markRead = first.isRead();
        int action = first.getAction();
        if (action == 4 || action == 5) {
            model.requestFilter(first.getId(), markRead, mode);
        } else {
            model.requestAction(ids, markRead, mode);
        }
    }

    private String notificationCount() {
        int size = notifications.size();
        return String.valueOf(size);
    }

    private NotificationRequest createRequest(Notification notification, UserSession data) {
        // The destination id is the default target; actions 9 and 17 use the area id instead, so
        // action 17 with area "A1" sends "A1" as the id and "17" as the action text.
        String id = notification.getDestinationId();
        int action = notification.getAction();
        if (9 == action || 17 == action) {
            id = notification.getAreaId();
        }
        String actionText = String.valueOf(notification.getAction());
        String userId = data.getUser().getId();
        String category = notification.getCategory();
        String option = notification.getOption();
        return new NotificationRequest(id, actionText, userId, category, option);
    }

    private void openNotification(int groupPosition, int childPosition) {
        NotificationBundle item = (NotificationBundle)adapter.getChild(groupPosition, childPosition);
        Notification notification = item.getFirst();

        // Action 2 delivers the intent as a result, action 22 is passed as a flag to openScreen,
        // and nothing happens when the model has no user data.
        boolean forward = notification.getAction() == 2;
        boolean action = notification.getAction() == 22;
        UserSession data = model.getUserData();

        if (data != null) {
            NotificationRequest request = createRequest(notification, data);
            Intent intent = new IntentResolver().resolve(request, view.getActivity());
            // Actions 4, 5 and 7 are marked before navigation with an empty id array, so action 7
            // reaches requestAction with no ids.
            if (notification.getAction() == 4 || notification.getAction() == 5 || notification.getAction() == 7)
                markRead(notification, new String[0]);

            // The IntentResolver result takes priority; the alerts helper is asked only when it
            // returns null.
            if (intent == null) {
                intent = helper.createIntent(notification, data);
            }
            if (intent != null) {
                if (forward) {
                    view.onActivityResultIntent(intent);
                } else {
                    view.openScreen(intent, action);
                }
                // In mode 1, opening also sends the bundle's ids and read flag to the model.
                if (mode == 1) {
                    model.requestAction(item.getIds(), notification.isRead(), mode);
                }
            }
        }
    }

    private void refreshAdapter() {
        // Groups are rebuilt on every call from the view's current page and notification counts.
        int pageCount = view.getPageCount();
        int notificationCount = view.getNotificationCount();
        NotificationGroups groups = new NotificationGroups(notifications, helper.getExcludeTypes(), pageCount, notificationCount);
        // All view work is skipped when the view has no activity.
        if (view.getActivity() != null) {
            if (notifications.isEmpty()) {
                view.showEmptyState();
                updateBadge();
            } else {
                view.hideEmptyState();
                // The first non-empty load creates the adapter with pageCount as its mode and a
                // listener routing badge taps to onExclude; later loads reuse it.
                if (adapter == null) {
                    adapter = new NotificationsAdapter(view.getActivity(), groups.getGroups(), pageCount, model.getUserData(), (type, areaId, destinationId) -> onExclude(type, areaId, destinationId));
                    view.setAdapter(adapter);
                } else {
                    adapter.updateData(groups.getGroups(), pageCount);
                }
                updateBadge();
                view.setButtonVisible(hasMore);
                // Expands every group so all sections appear open.
                view.expandAll(groups.getGroups().size());
            }
        }
    }

    private void applyResult(NotificationsResponse result) {
        notifications.clear();
        if (result != null) {
            hasMore = result.getTotalUnread() > 0;
            notifications.addAll(result.getUnread());
            // Only mode 0 adds read items and sorts the combined list by Notification's natural
            // order; other modes keep unread items in response order.
            if (mode == 0) {
                notifications.addAll(result.getRead());
                Collections.sort(notifications);
            }
        }
    }

    private void onExclude(int type, String areaId, String destinationId) {
        // Records the exclusion with the type converted to text, then rebuilds the groups with the
        // updated exclude list.
        ExcludeType excludeType = new ExcludeType(areaId, String.valueOf(type), destinationId);
        helper.addExcludeType(excludeType);
        refreshAdapter();
    }

    private void updateBadge() {
        // Only mode 1 saves the current list size as the last id and reports that size to the
        // view.
        if (mode == 1) {
            String count = notificationCount();
            model.saveLastId(count);
            view.onGroupSelected(notifications.size());
        }
    }

    @Override
    public void onDeleteRequested() {
        model.requestDelete(mode);
    }
}
