/*
 * Drives the group detail screen by turning one CompanyArea and the session config into view state
 * through the GroupView setters. The area's admin, personal, individual, private and chat flags
 * decide what is shown and what can be edited. The constructor attaches an AreaPresenterImpl as
 * data source, restores the area from the saved bundle, builds the category list and then calls
 * refreshViews, which runs every update method in a fixed order. Edits leave through
 * dataSource.createArea, each filling one argument slot. A changed area comes back through
 * onAreaUpdated, which replaces the held area and redraws.
 */
package app.area3;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;
import app.response.UserSession;
import app.areas.CompanyAreaListener;
import app.util.StringUtils;
import popup.OptionsPopup;
import strings.StringDecoder;

import java.util.ArrayList;

class GroupDetailPresenter implements GroupPresenter {

    private final GroupView view;
    private final AreaPresenter dataSource;
    private final UserSession userData;
    private CompanyArea area;
    /**
     * Block status of the profile behind an individual area; set in the constructor or by
     * setStatus, and showPostOptions does nothing while it is null.
     */
    private UserProfile permissions;
    private final ServerExperiments experiments;
    /**
     * Assigned only in updateChatFlag and only to true, so once set it stays set for the
     * presenter's life.
     */
    private boolean chatEnabled = false;
    /**
     * Filled once by loadCategories; findCategoryIndex maps category ids to positions in this
     * list.
     */
    private final ArrayList<AreaItem> categories = new ArrayList<>();
    /**
     * Armed when notifications are switched on; the next non-null onAreaUpdated uses it to report
     * the type 8 category as checked.
     */
    private boolean pendingUpdate = false;

    public GroupDetailPresenter(GroupView view, Bundle savedInstanceState) {
        this.view = view;
        dataSource = new AreaPresenterImpl(view.getContext());
        // attachView registers this presenter with the data source before any request is made.
        dataSource.attachView(this);
        experiments = ServerExperiments.getInstace(view.getContext());
        userData = dataSource.getUserData();
        // Must run before the steps below, because area is set only from the saved bundle and each
        // of them reads it.
        restoreState(savedInstanceState);
        // Only individual areas load a profile up front, looked up by the area's user id.
        if (area.isIndividual()) {
            permissions = dataSource.getArea(area.getUserId());
        }
        // Categories are built before refreshViews because updateChatState maps the chat
        // restriction onto this list.
        loadCategories();
        view.setCategories(categories);
        refreshViews();
    }

    /**
     * Chat is offered only to admins of a non-individual area when both the area and the session
     * config enable it. With chat present, the type 8 category's create restriction becomes a list
     * position: restriction 3 in a personal area whose list holds ids 1 and 3 gives index 1. A
     * personal area without chat is allowed with index 0.
     */
    private void updateChatState() {
        boolean allowed = false;
        int restrictionIndex = 0;
        if (!area.isAdmin() || area.isIndividual() || !area.isInteractiveEnabled() || !userData.getConfig().isChatEnabled()) {
            allowed = false;
        } else {
            if (area.hasChat()) {
                allowed = true;
                restrictionIndex = area.findCategoryByType(8).getCreateRestriction();
                restrictionIndex = findCategoryIndex(restrictionIndex);
            } else if (area.isPersonal()) {
                allowed = true;
            }
        }
        view.setChatState(allowed, area.hasChat(), restrictionIndex, chatEnabled);
    }

    private void updateAdminButtons() {
        boolean canEdit = area.isAdmin() && area.isPersonal() && !area.isIndividual();
        view.setEditVisible(canEdit);
        view.setAdminVisible(canEdit);
    }

    /**
     * Uses the chat conditions of updateChatState plus a create restriction other than -1.
     */
    private void updateChatFlag() {
        if (!area.isIndividual() && area.isInteractiveEnabled() && area.isAdmin() && area.hasChat()
                && area.findCategoryByType(8).getCreateRestriction() != -1) {
            chatEnabled = true;
        }

        view.setChatEnabled(chatEnabled);
    }

    /**
     * Individual areas keep the default StringDecoder text and are never editable. Admins of a
     * personal group can edit, and an empty description is replaced by a localized placeholder.
     */
    private void updateDescriptionText() {
        String description = StringDecoder.decode(-239485326168806L);
        boolean canEdit = false;
        if (!area.isIndividual()) {
            description = area.getDescription();
            if (area.isAdmin() && area.isPersonal()) {
                canEdit = true;
                if (TextUtils.isEmpty(area.getDescription())) {
                    description = StringUtils.localize(StringDecoder.decode(-239489621136102L));
                }
            }
        }
        view.setDescription(description, canEdit);
    }

    /**
     * Same edit rule as updateAdminButtons: admin of a personal, non-individual area.
     */
    private void updateGroupName() {
        boolean canEdit = area.isAdmin() && area.isPersonal() && !area.isIndividual();
        view.setGroupName(area.getName(), canEdit);
    }

    /**
     * A header URL on the area wins. Otherwise the session's header config supplies the home image
     * for non-personal areas and the groups image for personal ones.
     */
    private void updateHeaderImage() {
        String image;
        if (!TextUtils.isEmpty(area.getHeaderUrl())) {
            image = area.getHeaderUrl();
        } else if (!area.isPersonal()) {
            image = userData.getHeaderConfig().getHeaderHome();
        } else {
            image = userData.getHeaderConfig().getHeaderGroups();
        }
        view.setHeaderImage(image);
    }

    /**
     * Only personal areas show this block, with separate localized texts for individual and group
     * areas. message fills the view's title slot and alert fills its text slot.
     */
    private void updateLeaveTexts() {
        String message = StringDecoder.decode(-238884030747366L);
        String alert = StringDecoder.decode(-238888325714662L);
        boolean visible = false;
        if (area.isPersonal()) {
            visible = true;
            if (area.isIndividual()) {
                alert = StringUtils.localize(StringDecoder.decode(-238892620681958L));
                message = StringUtils.localize(StringDecoder.decode(-238969930093286L));
            } else {
                alert = StringUtils.localize(StringDecoder.decode(-239103074079462L));
                message = StringUtils.localize(StringDecoder.decode(-239184678458086L));
            }
        }
        view.setJoinText(visible, message, alert);
    }

    /**
     * Reads the session again from the data source and treats a null session as not interactive.
     */
    private void updateInteractive() {
        boolean interactive = false;
        UserSession data = dataSource.getUserData();
        if (data != null) {
            interactive = data.getConfig().isInteractiveEnabled();
        }
        view.setInteractive(interactive);
    }

    /**
     * Only a non-admin member of a personal, non-individual group sees the privacy label; everyone
     * else gets the default string.
     */
    private void updateSubtitle() {
        String subtitle = StringDecoder.decode(-238879735780070L);
        if (!area.isAdmin() && area.isPersonal() && !area.isIndividual()) {
            subtitle = getPrivacyLabel();
        }
        view.setSubtitle(subtitle);
    }

    /**
     * Creating needs an admin of a personal, non-individual area with both creation flags on in
     * the config. The private option is then offered only if the area is not already private.
     */
    private void updateCreateOptions() {
        boolean canCreate = true;
        boolean canCreatePrivate = false;
        if (area.isIndividual() || !area.isAdmin() || !area.isPersonal()
                || !userData.getConfig().isCreatePersonalGroupEnabled()
                || !userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
            canCreate = false;
        } else {
            if (!area.isPrivate()) {
                canCreatePrivate = true;
            }
        }
        view.setCreateOptions(canCreate, canCreatePrivate);
    }

    /**
     * When either creation flag is off, admins of non-individual areas get a localized text chosen
     * by the private flag; the result goes to setLeaveText.
     */
    private void updateJoinText() {
        String text = StringDecoder.decode(-239313527476966L);
        if (!area.isIndividual() && area.isAdmin()
                && (!userData.getConfig().isCreatePersonalGroupEnabled() || !userData.getConfig().isCreatePrivatePersonalGroupEnabled())) {
            if (area.isPrivate()) {
                text = StringUtils.localize(StringDecoder.decode(-239317822444262L));
            } else {
                text = StringUtils.localize(StringDecoder.decode(-239403721790182L));
            }
        }

        view.setLeaveText(text);
    }

    /**
     * Ids 1 and 3 are always added and id 2 only for non-personal areas, so a personal area yields
     * two entries and any other three.
     */
    private void loadCategories() {
        categories.add(new AreaItem(1, StringUtils.localize(StringDecoder.decode(-239596995318502L))));
        if (!area.isPersonal()) {
            categories.add(new AreaItem(2, StringUtils.localize(StringDecoder.decode(-239627060089574L))));
        }
        categories.add(new AreaItem(3, StringUtils.localize(StringDecoder.decode(-239674304729830L))));
    }

    /**
     * With both flags on, the caller's choice is kept. With only the personal flag on, the result
     * is true. With only the private flag on, or neither, it is false.
     */
    private boolean isPersonalAllowed(boolean selected) {
        boolean value = false;
        if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
            value = selected;
        } else if (userData.getConfig().isCreatePersonalGroupEnabled()) {
            value = true;
        } else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
            value = false;
        }
        return value;
    }

    /**
     * Returns the position of the last item whose id equals type, or 0 when none matches; type 2
     * in a personal area's list [1, 3] gives 0.
     */
    private int findCategoryIndex(int type) {
        int position = 0;
        int i = 0;
        while (i < categories.size()) {
            if (categories.get(i).getId() == type) {
                position = i;
            }
            i++;
        }
        return position;
    }

    private String getPrivacyLabel() {
        String label;
        if (!area.isPrivate()) {
            label = StringUtils.localize(StringDecoder.decode(-239738729239270L));
        } else {
            label = StringUtils.localize(StringDecoder.decode(-239854693356262L));
        }
        return label;
    }

    private void refreshViews() {
        updateHeaderImage();
        updateIcon();
        updateGroupName();
        updateDescriptionText();
        updateCreateOptions();
        updateJoinText();
        updateLeaveTexts();
        updateAdminButtons();
        // updateChatState runs before updateChatFlag, so setChatState sees chatEnabled as it stood
        // before this refresh.
        updateChatState();
        updateChatFlag();
        updateSubtitle();
        refreshList();
        updateProfileButton();
        updateInteractive();
    }

    /**
     * Shown only for individual areas when a session exists and both the interactive and profile
     * features are enabled; the view always receives the area's user id and name.
     */
    private void updateProfileButton() {
        boolean button = false;
        UserSession data = dataSource.getUserData();
        if (data != null && data.getConfig().isInteractiveEnabled()
                && data.getConfig().isProfileEnabled() && area.isIndividual()) {
            button = true;
        }

        view.setProfileButton(button, area.getUserId(), area.getName());
    }

    @Override
    public void onAreaUpdated(CompanyArea area) {
        // A null area just redraws with the area already held.
        if (area == null) {
            refreshViews();
        } else {
            this.area = area;
            // Non-personal areas are stored as the session's area and announced to the category
            // listener, and the session is then saved.
            if (!this.area.isPersonal()) {
                userData.saveArea(this.area);
                view.getCategoryListener().onAreaSelected(this.area);
                dataSource.saveUserData(userData);
            }
            refreshViews();
            // The cast throws if the activity does not implement CompanyAreaListener; a null
            // activity is skipped.
            CompanyAreaListener listener = (CompanyAreaListener) view.getActivity();
            if (listener != null) {
                listener.onCompanyAreaSelected(this.area);
            }
            if (pendingUpdate) {
                // Tab 0 selects the older flag that getCategoryPosition uses for the type 8
                // category.
                boolean older = userData.getCurrentTab() == 0;

                view.getCategoryListener().onCategoryChecked(area.findCategoryByType(8), area.getCategoryPosition(8, older));
            }
        }
        // Cleared on every call, null included, so the flag affects only the next update.
        pendingUpdate = false;
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        int config = -1;
        // Sends 1 to enable and 0 to disable as the seventh createArea argument; enabling also
        // arms pendingUpdate.
        if (enabled) {
            pendingUpdate = true;
            config = 1;
        } else {
            config = 0;
        }

        String id = area.getId();
        // Each createArea caller fills one slot and passes null or -1 in the others. The slots are
        // name, header URL, header, description, restriction, this setting and sort order.
        dataSource.createArea(id, null, null, null, null, -1, config, -1);
    }

    @Override
    public void showShareMenu(View anchor) {
        String title;
        String id;
        // Individual areas share the user id and other areas the area id, each with its own title
        // string.
        if (area.isIndividual()) {
            title = StringDecoder.decode(-240185405838054L);
            id = area.getUserId();
        } else {
            title = StringDecoder.decode(-240219765576422L);
            id = area.getId();
        }

        new OptionsPopup(view.getActivity(), anchor, title,
                area.getName(), null, id, false);
    }

    @Override
    public void showPostOptions(View anchor, String profileId, String profileName) {
        // blockType 0 offers like and block, 1 offers post and block, and 2 offers post and like.
        // Any other value shows the menu with all three off.
        if (permissions != null) {
            boolean post = false;
            boolean like = false;
            boolean block = false;
            if (permissions.getBlockType() == 0) {
                post = false;
                like = true;
                block = true;
            } else if (permissions.getBlockType() == 1) {
                post = true;
                like = false;
                block = true;
            } else if (permissions.getBlockType() == 2) {
                post = true;
                like = true;
                block = false;
            }
            view.showPostOptionsMenu(anchor, profileId, profileName, post, like, block);
        }
    }

    @Override
    public void setRestricted(boolean restricted) {
        // The incoming flag is replaced by the inverse of isPersonalAllowed. With both flags on
        // and true passed, isPersonalAllowed returns true, so 0 is sent.
        restricted = !isPersonalAllowed(restricted);
        String id = area.getId();
        dataSource.createArea(id, null, null, null, null, restricted ? 1 : 0, -1, -1);
    }

    @Override
    public String getTitle() {
        String title;
        // Both branches format a localized template with the area name through AppUtils.fromHtml;
        // only the template differs.
        if (area.isIndividual()) {
            title = StringDecoder.decode(-239974952440550L);
            return AppUtils.fromHtml(StringUtils.localize(title), area.getName());
        } else {
            title = StringDecoder.decode(-240073736688358L);
            return AppUtils.fromHtml(StringUtils.localize(title), area.getName());
        }
    }

    private void updateIcon() {
        view.setIcon(area.getIcon());
    }

    private void refreshList() {
        view.refresh();
    }

    private void restoreState(Bundle savedInstanceState) {
        // With a null bundle, area keeps its current value.
        if (savedInstanceState != null) {
            area = (CompanyArea) savedInstanceState.getSerializable(StringDecoder.decode(-238853965976294L));
        }
    }

    @Override
    public String getName() {
        return area.getName();
    }

    @Override
    public void uploadImage(Uri imageUrl, String field) {
        dataSource.uploadFile(imageUrl, field);
    }

    @Override
    public boolean canEdit() {
        // Any logged-in user may edit unless the area is individual; admin status is not checked
        // here.
        return userData.isLogged() && !area.isIndividual();
    }

    @Override
    public void openMembers() {
        view.showAreaDetails(area);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void updateHeader(String header) {
        String id = area.getId();
        dataSource.createArea(id, null, null, header, null, -1, -1, -1);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public CompanyArea getArea() {
        return area;
    }

    @Override
    public void updateSortOrder(int order) {
        dataSource.createArea(area.getId(), null, null, null, null, -1, -1, order);
    }

    @Override
    public void updateDescription(String description) {
        dataSource.createArea(area.getId(), null, null, null, description, -1, -1, -1);
    }

    @Override
    public void showCategories() {
        // Jumps the category pager to the type 8 category's position from getCategoryIndex.
        view.getCategoryListener().onPageSelected(getCategoryIndex());
    }

    @Override
    public void setStatus(UserProfile status) {
        permissions = status;
    }

    @Override
    public void updateName(String name) {
        dataSource.createArea(area.getId(), name, null, null, null, -1, -1, -1);
    }

    @Override
    public void setHeader(String headerUrl) {
        dataSource.createArea(area.getId(), null, headerUrl, null, null, -1, -1, -1);
    }

    @Override
    public boolean isPersonal() {
        return area.isPersonal();
    }

    @Override
    public void leaveGroup() {
        dataSource.updateArea(area.getId());
    }

    @Override
    public void startLoading(String label, boolean cancelable) {
        view.showToast(label);
    }

    public int getCategoryIndex() {
        // Tab 0 is passed as the older flag, matching onAreaUpdated.
        return area.getCategoryPosition(8, userData.getCurrentTab() == 0);
    }
}
