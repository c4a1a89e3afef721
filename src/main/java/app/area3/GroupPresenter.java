/*
 * Operations of the group screen's presenter, which GroupDetailPresenter implements. They cover
 * reads of the current area, edits that each change one field, menus anchored to a view, and the
 * callbacks onAreaUpdated, errorService, finishLoading and startLoading that carry results back
 * toward the view.
 */
package app.area3;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;

public interface GroupPresenter {

    String getName();

    void uploadImage(Uri imageUrl, String field);

    boolean canEdit();

    void openMembers();

    /**
     * In GroupDetailPresenter a null area means redraw with the area already held.
     */
    void onAreaUpdated(CompanyArea area);

    void setNotificationsEnabled(boolean enabled);

    void errorService(HappyException error);

    void showShareMenu(View anchor);

    void finishLoading();

    void updateHeader(String header);

    Activity getActivity();

    CompanyArea getArea();

    void updateSortOrder(int order);

    void updateDescription(String description);

    void showCategories();

    void setStatus(UserProfile profile);

    void updateName(String name);

    void showPostOptions(View anchor, String profileId, String profileName);

    void setRestricted(boolean restricted);

    void setHeader(String headerUrl);

    String getTitle();

    boolean isPersonal();

    void leaveGroup();

    void startLoading(String label, boolean cancelable);
}
