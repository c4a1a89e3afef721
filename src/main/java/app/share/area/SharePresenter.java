/*
 * Decides which company area a share or push opening should land on and hands the resulting
 * navigation to the view. restoreState reads the launch bundle and sets one of three sources: an
 * outgoing message, a push identifier handled by a PushNavigator, or a group object or id.
 * reloadArea then resolves that source. Every route ends in publishShare, which records the group
 * id, saves it through AreaModel and shows the result; when an area lookup returns null, nothing
 * is shown.
 */
package app.share.area;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;

import app.chat2.OutgoingMessage;
import app.navigation.CompanyAreaNavigation;
import app.navigation.NavigationAction;
import app.push.NavigationListener;
import app.push.PushNavigator;
import app.response.UserSession;
import app.session2.SessionManager;

public class SharePresenter implements SharePresenterContract, NavigationListener {

    private final ShareAreaView view;
    private final AreaDataSource areaModel;
    private OutgoingMessage destination;

    private String currentGroupId;

    /**
     * Set when the bundle carried a push identifier; reloadArea then skips the group path, and the
     * PushNavigator reports back through the NavigationListener callbacks.
     */
    private boolean restored = false;
    private String groupIdParam;
    private boolean chat;
    private CompanyArea group;

    private PushNavigator identifierHandler;

    public SharePresenter(ShareAreaView view) {
        this.view = view;
        this.areaModel = new AreaModel(view.getActivity());
    }

    /**
     * A target counts as a chat section when it has no category or its category type is 8. An area
     * with an empty type is fetched again by id, while one that has a type is used directly; the
     * publication id passed is 0.
     */
    private void loadDestination() {
        Destination target = destination.getDestination();
        CompanyArea areaFromTarget = target.getCompanyArea();

        boolean isSpecialCategory = target.getCategory() != null
                && target.getCategory().getType() == 8;

        boolean isChatSection = target.getCategory() == null || isSpecialCategory;

        CompanyArea resolvedArea = TextUtils.isEmpty(areaFromTarget.getType())
                ? areaModel.getArea(areaFromTarget.getId(), isChatSection, false)
                : areaFromTarget;

        if (resolvedArea != null) {
            NavigationAction companyAreaNavigation = new CompanyAreaNavigation(
                    resolvedArea,
                    areaModel.getUserData(),
                    isChatSection,
                    false,
                    0
            );
            publishShare(companyAreaNavigation);
        }
    }

    @Override
    public void onOpenPushItem(String type, String myGroupId, String publicationId) {
        // Example: type "7" gives neither chat nor special, "9" gives special without chat, and
        // any other number gives chat. A non-numeric type or publicationId throws
        // NumberFormatException.
        boolean isChat = Integer.parseInt(type) != 7;
        boolean isSpecial = false;

        if (Integer.parseInt(type) == 9) {
            isChat = false;
            isSpecial = true;
        }

        CompanyArea areaToOpen = areaModel.getArea(myGroupId, isChat, true);

        if (areaToOpen != null) {
            NavigationAction companyAreaNavigation = new CompanyAreaNavigation(
                    areaToOpen,
                    areaModel.getUserData(),
                    isChat,
                    isSpecial,
                    Integer.parseInt(publicationId)
            );
            publishShare(companyAreaNavigation);
        }
    }

    @Override
    public void onSessionMismatch(String userId, String identifier) {
        // Stores the user id under the destination key, then reloads the session and theme colours
        // before starting the biometric check with false.
        areaModel.saveDestination(userId);
        areaModel.refreshTheme();

        SessionManager sessionManager = new SessionManager(view.getActivity());
        sessionManager.checkBiometric(false);

        UserSession session = areaModel.getUserData();
        if (session != null) {
            view.showUserName(session.getName());
        }
    }

    @Override
    public void reloadArea() {
        // A pending outgoing message takes priority, and a restored push identifier makes this a
        // no-op. A group object is used as is; a bare id is fetched and, if found, kept in group
        // so later reloads skip the lookup.
        if (destination != null) {
            loadDestination();
        } else if (!restored) {
            // Group passed in the bundle
            if (group != null) {
                currentGroupId = group.getId();
                NavigationAction navigation = new CompanyAreaNavigation(
                        group,
                        areaModel.getUserData(),
                        chat,
                        false,
                        -1
                );
                publishShare(navigation);
            }
            // Only the group id was passed in the bundle
            else if (!TextUtils.isEmpty(groupIdParam)) {
                CompanyArea fetchedArea = areaModel.getArea(groupIdParam, chat, false);
                if (fetchedArea != null) {
                    group = fetchedArea;
                    NavigationAction navigation = new CompanyAreaNavigation(
                            group,
                            areaModel.getUserData(),
                            chat,
                            false,
                            -1
                    );
                    publishShare(navigation);
                }
            }
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            // Keys are checked in order of precedence, so a bundle holding share_content ignores
            // any identifier or group entries.
            if (bundle.containsKey("share_content")) {
                destination = (OutgoingMessage) bundle.getSerializable("share_content");
            }
            else if (bundle.containsKey("identifier")) {
                restored = true;

                identifierHandler = new PushNavigator(view.getActivity(), this, true);

                identifierHandler.restore(bundle);
            }
            else {
                group = (CompanyArea) bundle.getSerializable("group");

                chat = bundle.getBoolean("chat", false);

                if (group == null) {
                    groupIdParam = bundle.getString("group_id");
                }
            }
        }
    }

    @Override
    public void publishShare(NavigationAction navigation) {
        CompanyArea area = navigation.getCompanyArea();

        // Reset first so that a navigation without an area leaves getGroupId returning an empty
        // string rather than the previous id.
        currentGroupId = "";

        if (area != null) {
            String id = area.getId();
            currentGroupId = id;
            areaModel.saveGroup(id);
        }

        view.showShareResult(navigation);
    }

    @Override
    public void loadArea(CompanyArea selectedArea, boolean chat, boolean isEmpty) {
        // AreaModel.onAreaSelected passes its isSpecial flag as isEmpty. Example: a null area with
        // true calls showAreaNotFound, and with false calls showAreaEmpty.
        if (selectedArea != null) {
            NavigationAction navigation = new CompanyAreaNavigation(
                    selectedArea,
                    areaModel.getUserData(),
                    chat,
                    false,
                    -1
            );
            publishShare(navigation);
        } else if (isEmpty) {
            view.showAreaNotFound();
        } else {
            view.showAreaEmpty();
        }
    }

    @Override
    public void cancelRequest() {
        // The PushNavigator's pending navigation is resumed only while a session exists.
        if (areaModel.getUserData() != null) {
            identifierHandler.navigatePending();
        }
    }

    @Override
    public OutgoingMessage getDestination() {
        return destination;
    }

    @Override
    public UserSession getUserData() {
        return areaModel.getUserData();
    }

    @Override
    public String getGroupId() {
        // Null before the first publishShare, and empty after a publish whose navigation had no
        // area.
        return currentGroupId;
    }
}
