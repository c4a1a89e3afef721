/*
 * Declares the calls a profile header gets to fill and wire itself. These cover binding the
 * dashboard cards and setting title, phone, avatar, banner and badges, where boolean flags decide
 * which controls are shown or clickable. They also open galleries, the cropper and activities, and
 * ask the host list to refresh. ProfileViewHolder implements it.
 */
package app.postedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserInfo;

import app.response.UserProfile;
import app.response.UserSession;

import java.util.ArrayList;

public interface ProfileItemView {

    void pickAttachment();

    /**
     * In ProfileViewHolder the card is added or updated only while the session profile's
     * quarantined value is 0.
     */
    void bindQuarantinedCard(UserProfile employee, UserSession userData);

    void bindDataCard(UserProfile employee, UserSession userData);

    void showTeam(ArrayList<UserInfo> employeeList);

    void setContentVisible(boolean show);

    void setTitle(String employeePosition);

    void startActivityIntent(Intent intent);

    void onCropComplete(Uri uri, int ratioY, int ratioX, boolean focus);

    void updateAvatar(boolean showBadge, int result);

    void showMessage(String message);

    void onFailure(String message);

    void showGalleryFromBanner(ArrayList<MultimediaFile> files);

    void showStatusButton(boolean show, boolean isInteractive, boolean isEmployee);

    void finishLoading();

    Activity getActivity();

    Context getContext();

    void setPhoneNumber(String phoneNumber, boolean enabled);

    void showSurveyFinished();

    void showGalleryFromAvatar(ArrayList<MultimediaFile> files);

    void setAvatarUrl(String avatarUrl, boolean enabled);

    void setPhoneAction(String phoneNumber, boolean enabled);

    void setBannerImage(String url, boolean enabled, boolean longClick);

    void setBadgeVisible(boolean show);

    /**
     * In ProfileViewHolder this reloads the host page only while the activity is alive.
     */
    void refreshList();
}
