/*
 * Presenter contract between NotificationsView and NotificationsModel: lifecycle calls from the
 * fragment (onRestore, onCreate, onStart, onResume), user input (item and swipe menu clicks, load
 * more, delete) and model results (onDataReady, onUpdateData, errors, finishLoading).
 */
package notification;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.NotificationsResponse;

public interface NotificationsPresenter {

    void onRefresh();

    void onCreate();

    void onRestore(Bundle onRetainNonConfigurationInstance);

    void onResume();

    void onItemClick(int groupPosition, int childPosition);

    void errorService(HappyException exception);

    int getGroupCount();

    void finishLoading();

    void attachView(NotificationsView view);

    /**
     * mode is the index of the swipe menu item that was tapped.
     */
    void onChildClick(int groupPosition, int childPosition, int mode);

    void onLoadMore();

    void onUpdateData(NotificationsResponse response);

    void onStart();

    void onDataReady(NotificationsResponse response);

    void onDeleteRequested();
}
