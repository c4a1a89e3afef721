/*
 * Declares the screen callbacks that WhatsupPresenter drives, such as setData for loaded HomeData
 * and errorService for failures. Each default method only forwards to one abstract method under
 * another name. Implementers override the abstract ones, and callers may use either name.
 */
package app.whatsup.survey;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HomeData;
import app.response.WorkingHoursStatus;

public interface WhatsupView {
    void restoreState(Bundle savedInstanceState);

    /**
     * The pending items are listed.
     */
    void loadItems();

    default void showProgress() {
        loadItems();
    }

    void setData(HomeData homeData);

    /**
     * WhatsupPresenter.onHomeDataLoaded calls this alias, so parsed HomeData reaches the screen
     * through setData.
     */
    default void showWhatsupList(HomeData homeData) {
        setData(homeData);
    }

    void loadData();

    default void hideProgress() {
        loadData();
    }

    void onItemSelected(String className, Object item);

    default void showMessage(String className, Object item) {
        onItemSelected(className, item);
    }

    void onWorkingHoursStatus(WorkingHoursStatus status);

    default void showDetails(WorkingHoursStatus status) {
        onWorkingHoursStatus(status);
    }

    /**
     * Shows the empty state when there is nothing left to show.
     */
    void checkVisibility();

    default void showEmpty() {
        checkVisibility();
    }

    void errorService(HappyException exception);

    Activity getActivity();

    void onCloseClicked();

    default void refresh() {
        onCloseClicked();
    }

    void onDialogRequested();

    default void dismiss() {
        onDialogRequested();
    }
}
