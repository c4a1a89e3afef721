/*
 * Screen-side contract that navigation actions call. It exposes the action bar, header view,
 * context and user availability, and it performs fragment swaps, activity launches and back
 * navigation. Actions receive it in navigate, so each one can change the screen without holding
 * the activity itself.
 */
package app.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;

import header.RoomHeaderView;

import app.chat2.OutgoingMessage;

import app.workhours.dialog.WorkingHoursListener;

public interface NavigationHost {

    void openActivity(Class<?> cls, Bundle bundle);

    OutgoingMessage getOutgoingMessage();

    void showFragment(Fragment fragment);

    ActionBar getAppBar();

    void setTitle2(String title);

    View.OnClickListener getItemClickListener(CompanyArea companyArea);

    void showLoading();

    void goBack();

    /**
     * CompanyAreaNavigation adds a tinted back arrow only when this returns true.
     */
    boolean shouldShowBackButton();

    String getScreenTitle();

    void performNavigation(NavigationAction action);

    void refreshView();

    WorkingHoursListener getDetailsModel();

    RoomHeaderView getHeaderView();

    Activity getContext();

    RoomHeaderView.UserAvailability getUserAvailability();
}
