/*
 * Contract the story list screen fulfils for StoryListPresenter, which drives it once attachView
 * is called. The presenter shows loading messages, ends them with finishLoading, and delivers
 * results through showStories, showUserProfile, showCompanyArea, showArea, setAdded and
 * onActionDone. Failures are reported through errorService. getActivity supplies the host for area
 * selectors and document dialogs.
 */
package app.wall2;

import popup.PopupItem;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;

import java.util.ArrayList;

public interface StoryListView {

    ArrayList<PopupItem> getPopupItems();

    void handleArguments(Bundle args);

    boolean isReady();

    UserProfile getUserProfile();

    String getCategoryId();

    String getAreaId();

    boolean isRefreshing();

    void refresh();

    /**
     * StoryListPresenter.onAreaSelected passes its trackSelection value as readAdded.
     */
    void showArea(CompanyArea area, boolean isNewReference, boolean addingSelect, boolean readAdded);

    void reload();

    void scrollToTop();

    void onActionDone();

    void handleResponse(Object rawResponse);

    void showLoading(String message);

    void showStories(ArrayList<Story> stories);

    void showError(String error);

    void finishLoading();

    void errorService(HappyException exception);

    boolean showImage(String authorPic, String title);

    void clearSelection();

    void onItemNotFound();

    void showUserProfile(UserProfile user);

    ArrayList<PopupItem> getExtraPopupItems();

    Activity getActivity();

    void showStory(Story story);

    void updateStory(Story story);

    void openDocument(Document document);

    boolean isLoading();

    void showCompanyArea(CompanyArea companyAreaGroups);

    void setAdded(boolean isAdded);
}
