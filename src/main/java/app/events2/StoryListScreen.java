/*
 * Drives a stories calendar screen. It reads the area and category from arguments, asks
 * StoryListPresenter for a month's stories, passes the results to the StoriesView host, and
 * decides whether and how to offer creating new entries. The presenter is wired back to this
 * object in the constructor, so its callbacks arrive as onStoriesLoaded, errorService,
 * selectPosition and the loading methods. readArguments has to run before loadEvents, changeMonth
 * or refreshList, because these use companyArea and category. The user session is read once at
 * construction and reused.
 */
package app.events2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.post.compose.AreaCategory;

import com.euromaster.myeuromaster.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.selection.AreaSelector;

import calendar.CalendarCell;

import app.response.UserSession;

import java.util.ArrayList;
import java.util.Calendar;

import app.util.StringUtils;

import fabmenu.FabMenuItem;

import ui.widget.Direction;

import strings.StringDecoder;

public class StoryListScreen implements EventsPresenter {

    private final StoriesView host;

    private CompanyArea companyArea;
    private Category category;

    private final EventsInteractor presenter;

    /**
     * Last day of the month most recently requested; it is handed to the host together with the
     * stories.
     */
    private Calendar calendar;
    /**
     * Entries behind the current reveal menu; menu item ids index into this list.
     */
    private ArrayList<AreaCategory> items;

    private final UserSession userData;

    public StoryListScreen(StoriesView host) {
        this.host = host;
        presenter = new StoryListPresenter(host.getContext());
        presenter.setPresenter(this);
        userData = presenter.getUserData();
    }

    private ArrayList<FabMenuItem> buildMenuItems(String caption, ArrayList<AreaCategory> items) {
        ArrayList<FabMenuItem> menuItems = new ArrayList<>();
        // The first entry, with id -1 and the primary color, is the menu caption; every other
        // entry uses its list index as its id.
        menuItems.add(new FabMenuItem(-1, caption, 0, AppUtils.primaryColor));
        for (int i = 0; i < items.size(); i++) {
            AreaCategory item = items.get(i);
            String menuText = item.getCategory().getName() +
                    StringDecoder.decode(-514685355660006L) + item.getArea().getName();
            menuItems.add(new FabMenuItem(i, menuText, 0, 0));
        }

        return menuItems;
    }

    /**
     * Keeps only entries whose area allows interaction and whose category allows creation, in
     * their original order.
     */
    private ArrayList<AreaCategory> filterCreatable(ArrayList<AreaCategory> data) {
        ArrayList<AreaCategory> creatable = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AreaCategory item = data.get(i);
            if (item.getArea().isInteractiveEnabled() && item.getCategory().isCreateEnabled()) {
                creatable.add(item);
            }
        }
        return creatable;
    }

    private ArrayList<AreaCategory> loadAreasForMenu() {
        AreaSelector selector = new AreaSelector();
        ArrayList<AreaCategory> result = new ArrayList<>();
        if (userData != null) {
            // With no session the list stays empty, so no menu is offered.
            result = selector.getInteractiveItems(userData.getCompany().getAreas(), 10);
        }
        return filterCreatable(result);
    }

    private void onMenuItemSelected(View view, int itemId) {
        // The position comes from the ids set in buildMenuItems, so items must still be the list
        // the menu was built from.
        AreaCategory item = items.get(itemId);
        host.selectAreaInCategory(item.getArea(), item.getCategory());
    }

    private void openCreateMenu() {
        // Refreshed on each call so that menu positions match the current list.
        items = loadAreasForMenu();

        boolean canCreate = false;
        if (userData != null) {
            // category is non-null here because loadEvents returns early without it.
            canCreate = userData.getUser().isInteractiveEnabled() && category.isCreateEnabled();
        }

        if (!canCreate) {
            return;
        }

        // For area -9 the count of creatable entries decides: several open the reveal menu, a
        // single one is shown directly, and with none nothing happens.
        if (companyArea.getId().equals(String.valueOf(-9))) {
            if (items.size() > 1) {
                FABRevealMenu menu = host.getRevealMenu();
                menu.setMenuItems(buildMenuItems(StringUtils.translate(StringDecoder.decode(-514483492197094L)), items));
                menu.bindAnchorView(host.getFloatingActionButton());
                menu.setOnFABMenuSelectedListener((view, position) ->
                        onMenuItemSelected(view, position));
                menu.setMenuDirection(Direction.UP);
                menu.setTitleVisible(true);
                menu.setShowOverlay(true);
                menu.setOverlayBackground(R.color.colorWhite);
                menu.setMenuBackground(R.color.colorBlack);
            } else if (!items.isEmpty()) {
                // Reaching here means items holds exactly one entry.
                AreaCategory item = items.get(0);
                host.showAreaInCategory(item.getArea(), item.getCategory());
            }
        } else {
            // Any other area shows the screen's own area and category.
            host.showAreaInCategory(companyArea, category);
        }
    }

    private void markAttendance(Story event) {
        String storyId = String.valueOf(event.getEventId());

        // The id sent is the event id, not the story id, and the host's count for this story goes
        // in as the last argument.
        int count = host.countByUserId(event.getId());
        presenter.requestStories(storyId, 1, count);
    }

    private boolean updateCalendar(int month, int year) {
        // Check if this is a past month.
        Calendar present = Calendar.getInstance();

        int presentYear = present.get(Calendar.YEAR);
        int presentMonth = present.get(Calendar.MONTH);

        // Worked case: with present month index 5 of the present year, asking for month 3 gives
        // false, while month 5 or 7 gives true. Earlier years always give false.
        boolean doNotUpdateList = year >= presentYear;
        if (doNotUpdateList) {
            if (month < presentMonth) {
                doNotUpdateList = false;
            }
        }

        // Day is set to 1 before moving year and month so that a 31st does not roll into the next
        // month when the target has 30 days; after that it jumps to the month's last day.
        present.set(Calendar.DAY_OF_MONTH, 1);
        present.set(Calendar.YEAR, year);
        present.set(Calendar.MONTH, month);
        present.set(Calendar.DAY_OF_MONTH, present.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar = present;

        return doNotUpdateList;
    }


    @Override
    public void onStoriesLoaded(ArrayList<Story> data) {
        // Hides loading, then shows the stories together with the calendar set by the last
        // updateCalendar call.
        host.finishLoading();
        host.showStories(data, calendar);
    }

    @Override
    public void refreshList(boolean doNotUpdate) {
        Calendar present = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what changeMonth expects.
        int month = present.get(Calendar.MONTH);
        int year = present.get(Calendar.YEAR);
        changeMonth(month, year, doNotUpdate);
    }

    @Override
    public String getUserId() {
        // Fallback id returned when no session exists.
        String userId = StringDecoder.decode(-514681060692710L);
        if (userData != null) {
            userId = userData.getId();
        }

        return userId;
    }

    @Override
    public void openStory(Story event) {
        final boolean isEditable = isEditable(event);
        if (isEditable) {
            String label = StringUtils.translate(StringDecoder.decode(-514526441870054L));

            // Editable means not an informative note; such events open the event dialog with their
            // ids and state, and the others only show their title and dates.
            host.showEventDialog(event.getId(), label, event.getEventId(), event.getIdEventDate(), event.getState());
        } else {
            host.showMessage(event.getTitle(), event.getEventDateStart(), event.getEventDateFinish());
        }
    }

    @Override
    public void changeMonth(int month, int year, boolean doNotUpdate) {
        boolean shouldUpdate = updateCalendar(month, year);
        // Months reach this method zero-based and are sent one-based. fetchStories returns the
        // cached list now and the fresh one later through onStoriesLoaded; with doNotUpdate the
        // cached list, possibly null, is shown at once.
        ArrayList<Story> storyList = presenter.fetchStories(companyArea.getId(), month + 1, year, shouldUpdate);
        if (doNotUpdate) {
            onStoriesLoaded(storyList);
        }
    }

    @Override
    public void loadEvents() {
        if (userData != null) {
            // Without an area or category nothing is done, not even hiding the progress.
            if (companyArea == null || category == null) {
                return;
            }

            boolean canShowFab = userData.getUser().isInteractiveEnabled();
            canShowFab = canShowFab && companyArea.isInteractiveEnabled();
            canShowFab = canShowFab && category.isCreateEnabled();

            // Area -9 additionally requires the permission to create events.
            if (companyArea.getId().equals(String.valueOf(-9))) {
                canShowFab = canShowFab && userData.getCompany().hasCreateEvents();
            }

            // When creation is allowed, openCreateMenu decides between the menu and opening
            // directly; otherwise only the progress is hidden.
            if (canShowFab) {
                openCreateMenu();
            } else {
                host.hideProgress();
            }
        }
    }

    @Override
    public void readArguments(Bundle data) {
        // A null bundle leaves the current area and category unchanged.
        if (data != null) {
            companyArea = (CompanyArea) data.getSerializable(StringDecoder.decode(-514423362654950L));
            category = (Category) data.getSerializable(StringDecoder.decode(-514444837491430L));
        }
    }

    /**
     * The dialog and button index are not used; confirming simply sends the request.
     */
    private void confirmAction(Story event, DialogInterface dialog, int which) {
        markAttendance(event);
    }

    @Override
    public void showOptions(CalendarCell calendarCell) {
        host.setActionListener(calendarCell);
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public void toggleFavourite(Story event) {
        // Nothing is sent until the user confirms the dialog.
        host.showConfirmDialog(StringUtils.translate(
                StringDecoder.decode(-514556506641126L)),
                (dialog, which) -> confirmAction(event, dialog, which));
    }

    @Override
    public boolean isEditable(Story event) {
        return !event.isInformativeNote();
    }

    @Override
    public void errorService(HappyException e) {
        host.errorService(e);
    }

    @Override
    public void selectPosition(int position) {
        // The position from the attachment response is shown as a count on the host.
        host.showCount(position);
    }


    @Override
    public void finishLoading() {
        host.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showProgress) {
        // Only a toast is shown, and showProgress is ignored.
        host.showToast(message);
    }
}
