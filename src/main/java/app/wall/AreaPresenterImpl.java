/*
 * Drives an area screen from the state that readArguments copies out of a Bundle: the area, the
 * tab flag, the default chat and documents flags, a category id and optional share content.
 * readArguments must run before start or before any method that reads area, because area stays
 * null until then. start shows loading, decides which category, built-in screen, title or area
 * list to open, and then asks the repository to sync if its data is stale. handleResponse takes
 * HomeData, passes it to the view's content view and stores the working-hours config in the
 * repository.
 */
package app.wall;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.chat2.OutgoingMessage;
import app.response.HomeData;
import app.response.NotificationsResponse;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.util.StringUtils;
import app.sidemenu.MenuView;

import java.util.ArrayList;
import java.util.HashMap;

class AreaPresenterImpl implements AreaPresenter{

    /**
     * Created per presenter from the view's context, with this presenter registered as its
     * listener.
     */
    private final WorkingHoursIntroModel repository;
    private final AreaView view;

    private CompanyArea area;
    private boolean activeTab;

    private boolean defaultChat;
    private boolean defaultDocuments;

    /**
     * Matched against area.getId() in loadCategory; string keys are used because area ids are
     * strings.
     */
    private HashMap<String , Category> categoriesById;
    /**
     * Taken from getInt, so it is 0 when the "category_id" key is absent. resolveCategoryId treats
     * -1 as "none given" and, when the first category is type 1, uses only positive values.
     */
    private int categoryId;
    private OutgoingMessage shareContent;

    public AreaPresenterImpl(AreaView view) {
        this.view = view;
        this.repository = new WorkingHoursIntroModelImpl(view.getContext());
        this.repository.setListener(this);
        initCategoryMap();
    }

    /**
     * Precedence is default chat, then default documents, then the area's own categories. The
     * result is "" when nothing matches or the area has no categories.
     */
    private String resolveCategoryId() {
        String categoryId = "";
        if (defaultChat) {
            categoryId = findChatCategoryId();
        } else if (defaultDocuments) {
            categoryId = findDocumentsCategoryId();
        } else if (!area.getCategories().isEmpty()) {
            // When the first category has type 1, only a positive categoryId is used; for example
            // 0 or -1 leaves the result as "".
            if (isFirstCategoryType1()) {
                if (this.categoryId > 0) {
                    categoryId = String.valueOf(this.categoryId);
                }
            } else if (hasShareCategory()) {
                view.showToast(StringUtils.translate("PREPARING") + "...");
                categoryId = area.hasWall() ?
                        area.getCategories().get(0).getId() :
                        shareContent.getDestination().getCategory().getId();
            } else {
                // -1 falls back to the first category; for example -1 with a first category "42"
                // gives "42", and 7 gives "7". A missing argument (0) gives "0".
                categoryId = this.categoryId != -1 ? String.valueOf(this.categoryId) :
                        area.getCategories().get(0).getId();
            }
        }

        return categoryId;
    }

    private String findChatCategoryId() {
        String categoryId = "";
        // The loop does not stop early, so when several categories have type 8, the last one wins.
        for (Category category : area.getCategories()) {
            if (category.getType() == 8) {
                categoryId = category.getId();
            }
        }
        return categoryId;
    }

    private String findDocumentsCategoryId() {
        ArrayList<Category> categorias = area.getCategoriesByType(12);

        // Falls back to the argument categoryId as text, so a missing argument yields "0" rather
        // than "".
        return categorias.size() > 0 ?
                categorias.get(0).getId() :
                String.valueOf(categoryId);
    }

    // Built-in categories keyed by their fixed negative area ids
    private void initCategoryMap() {
        categoriesById = new HashMap<>();
        categoriesById.put(String.valueOf(-2), AppUtils.createNetworkCategory());
        categoriesById.put(String.valueOf(-5), AppUtils.createGroupsCategory());
        categoriesById.put(String.valueOf(-8), AppUtils.createConversationsCategory());
        categoriesById.put(String.valueOf(-7), AppUtils.createHomeCategory());
        categoriesById.put(String.valueOf(-9), AppUtils.createEventsCategory());
        categoriesById.put(String.valueOf(-10), AppUtils.createSurveysCategory());
    }

    /**
     * A tab-only area opens a category by its resolved id. Otherwise a built-in category is looked
     * up by area id, so an area id of "-8" opens the conversations screen.
     */
    private void loadCategory() {
        if (isTabOnlyCategory()) {
            String categoryId = resolveCategoryId();
            view.openCategory(categoryId, area.getId());
        } else {
            Category category = categoriesById.get(area.getId());

            if (category != null) {
                view.openCategoryScreen(category);
            } else {
                // An area that is neither individual nor has sub-areas gets no view call from this
                // branch.
                if (area.isIndividual() || area.getAreas().size() > 0) {
                    if (area.isIndividual()) {
                        view.showTitle(area.getName());
                    } else {
                        view.showAreaList();
                    }
                }
            }
        }
    }

    @Override
    public OutgoingMessage getShareContent() {
        // Returns null once either the message or the repository marks the share as consumed.
        return shareContent != null && !isShareBlocked(shareContent) ? shareContent : null;
    }

    @Override
    public void start() {
        // Loading is shown first so it is visible before loadCategory may open another screen; the
        // sync comes last.
        view.showLoading();
        loadCategory();
        repository.syncIfStale();
    }

    @Override
    public void readArguments(Bundle arguments) {
        // A null bundle leaves every field at its default: area null, the flags false, categoryId
        // 0.
        if (arguments != null) {
            this.area = (CompanyArea) arguments.getSerializable("area");
            this.activeTab = arguments.getBoolean("activeTab");
            this.defaultChat = arguments.getBoolean("defaultChat");
            this.defaultDocuments = arguments.getBoolean("defaultDocuments");
            this.categoryId = arguments.getInt("category_id");
            this.shareContent = (OutgoingMessage) arguments.getSerializable("share_content");
        }
    }

    @Override
    public Category getCurrentCategory() {
        UserSession user = repository.getUserData();
        // Looks the category up in the user's company, not in the area, and returns null when
        // there is no session.
        return user != null ? user.getCompany().getCategoryById(String.valueOf(categoryId)) : null;
    }

    @Override
    public void refreshContent() {
        if (repository.shouldShowIntro()) {
            view.showRetry();
        } else {
            view.showError();
        }
    }

    @Override
    public void handleResponse(HomeData data) {
        // checkResponse runs even when there is no content view, and its result decides whether
        // the details are shown.
        boolean isSuccess = view.checkResponse(data);
        MenuView contentView = view.getContentView();

        if (contentView != null) {
            contentView.setPending(data);
            WorkingHoursStatus status = data.getWorkingHoursStatus();

            if (status != null) {
                // Status 1 counts as working hours being enabled, and that flag is saved along
                // with the config before anything is shown.
                boolean hours = status.getStatus() == 1;
                repository.saveWorkingHoursConfig(hours, status.getConfig());
                // No-content is shown only when there is no current entry, working hours are
                // enabled and the user has not yet viewed them.
                if (status.getCurrentEntry() == null && hours && !repository.hasViewedWorkingHours()) {
                    view.showNoContent();
                }
                contentView.showStatus(data.getWorkingHoursStatus());
                if (!isSuccess) {
                    contentView.showDetails(data.getWorkingHoursStatus());
                }
            }
        }
    }

    private boolean isTabOnlyCategory() {
        // True only for an active tab whose area is not individual and has no sub-areas.
        return activeTab && !area.isIndividual() && area.getAreas().isEmpty();
    }

    private boolean isFirstCategoryType1() {
        // Assumes a non-empty category list; the only caller checks isEmpty first.
        return area.getCategories().get(0).getType() == 1;
    }

    private boolean hasShareCategory() {
        // The checks are chained with && so that a null share or a null destination category stops
        // the evaluation before any type check.
        return shareContent != null
                && shareContent.getDestination().getCategory() != null
                && shareContent.getDestination().getCategory().getType() == 5
                && !isShareBlocked(shareContent);
    }

    private boolean isShareBlocked(OutgoingMessage share) {
        return share.isConsumed() || repository.isIntentConsumed();
    }

    @Override
    public NotificationsResponse getConfig() {
        return repository.getWorkingHours();
    }

    @Override
    public String getSessionToken() {
        return repository.resetLastSync();
    }

    @Override
    public UserSession getUserData() {
        return repository.getUserData();
    }

    @Override
    public CompanyArea getArea() {
        return area;
    }

    @Override
    public void setArea(CompanyArea area) {
        this.area = area;
    }

    @Override
    public boolean isDefaultDocuments() {
        return defaultDocuments;
    }

    @Override
    public Category findCategoryById(String categoryId) {
        return area.findCategoryById(categoryId);
    }

    @Override
    public ArrayList<Category> getGroupedCategories() {
        // Grouping depends on whether the repository reports the user as allowed.
        return this.area.groupingCategories(this.repository.isUserAllowed());
    }

    @Override
    public Category getDocumentsCategory() {
        // Uses the same type-12 lookup as findDocumentsCategoryId, but returns null instead of
        // falling back to categoryId.
        ArrayList<Category> documents = area.getCategoriesByType(12);
        return documents.size() > 0 ? documents.get(0) : null;
    }

    @Override
    public void clearDefaultDocuments() {
        defaultDocuments = false;
    }
}
