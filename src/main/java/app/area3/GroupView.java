/*
 * Screen-side contract the group presenter drives; each setter receives one piece of display state
 * computed from the area and the session config. Beyond BaseView, it supplies the CategoryListener
 * that the presenter notifies about area selection, checked categories and page changes.
 */
package app.area3;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;
import feed.CategoryListener;

public interface GroupView extends BaseView {
    void setDescription(String text, boolean canEdit);

    void setChatEnabled(boolean enabled);

    void setInteractive(boolean interactive);

    void setHeaderImage(String image);

    void showAreaDetails(CompanyArea area);

    void setCreateOptions(boolean canCreate, boolean canCreatePrivate);

    void setJoinText(boolean visible, String title, String text);

    void setLeaveText(String text);

    CategoryListener getCategoryListener();

    void refresh();

    /**
     * Each flag says whether that action is offered in the menu for the given profile.
     */
    void showPostOptionsMenu(View anchor, String profileId, String profileName, boolean post, boolean like, boolean block);

    void setProfileButton(boolean visible, String profileId, String profileName);

    void setCategories(ArrayList<AreaItem> categories);

    void setIcon(String icon);

    void errorService(HappyException e);

    void setGroupName(String name, boolean edit);

    void setEditVisible(boolean visible);

    void setAdminVisible(boolean visible);

    /**
     * restrictionIndex is a position in the list passed to setCategories, not a category id.
     */
    void setChatState(boolean allowed, boolean hasChat, int restrictionIndex, boolean enabled);

    void setSubtitle(String subtitle);
}
