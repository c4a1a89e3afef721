package app.postedit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import app.response.UserSession;
import app.response.UserProfile;

/**
 * Presenter-facing view contract. Callbacks may arrive after network work, so implementations
 * should expect calls at any time once attached.
 */
public interface ProfileView {

    /**
     * Set the employee to display
     */
    void setEmployeeData(UserProfile employee);

    /**
     * May return null before setEmployeeData has been called; callers in the holder do not check.
     */
    UserProfile getEmployee();

    /**
     * Build the intent opened by the phone call option
     *
     * @return intent to start
     */
    Intent buildIntent();

    void showToast(String message);

    /**
     * Display data received from server in the view elements
     *
     * @param employee Employee object with data
     */
    void showEmployee(UserProfile employee);

    void setRefreshing(boolean isEnabled);

    void showText(String message);

    void onBadgeAction();

    void openPhotoOptions();

    void dismissDialog();

    void finishLoading();

    void showError(String message);

    void hideProgress();

    void showRetry();

    void setPhotoUri(Uri imageUri);

    /**
     * Refresh the profile after an action completes
     */
    void refreshProfile();

    void showUserInfo(UserInfo user);

    void showProgress();

    void showImage(Uri imageUri);

    Activity getActivity();

    UserSession getUserData();
}
