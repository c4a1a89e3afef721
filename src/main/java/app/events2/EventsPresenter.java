/*
 * Declares the calls the events fragment and adapter make on their presenter: reading arguments,
 * loading and refreshing stories, changing the month, opening stories, toggling favourites,
 * options for calendar cells and the user id.
 */
package app.events2;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import calendar.CalendarCell;

import java.util.ArrayList;

public interface EventsPresenter {
    void startLoading(String message, boolean showDialog);

    void onStoriesLoaded(ArrayList<Story> stories);

    void errorService(HappyException e);

    void showOptions(CalendarCell calendarCell);

    void openStory(Story story);

    void refreshList(boolean isRefreshingFromOutside);

    Category getCategory();

    /**
     * The adapter calls this with backgroundUpdate set to true after the calendar's month changes.
     */
    void changeMonth(int month, int year, boolean backgroundUpdate);

    void finishLoading();

    boolean isEditable(Story story);

    void toggleFavourite(Story story);

    void selectPosition(int position);

    void loadEvents();

    void readArguments(Bundle bundle);

    String getUserId();
}
