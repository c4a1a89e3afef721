/*
 * Declares what a stories screen offers beyond BaseView: a count by user, stories for a date, a
 * count display, progress, errors, messages, event and confirm dialogs, and access to the floating
 * action button and its reveal menu.
 */
package app.events2;

import app.view.BaseView;

import android.content.DialogInterface;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import calendar.CalendarCell;

import java.util.ArrayList;
import java.util.Calendar;

public interface StoriesView extends BaseView {

    int countByUserId(String value);

    void errorService(HappyException exception);

    void setActionListener(final CalendarCell calendarCell);

    void hideProgress();

    FloatingActionButton getFloatingActionButton();

    FABRevealMenu getRevealMenu();

    void showCount(int count);

    /**
     * Receives the stories together with the calendar date they are shown for.
     */
    void showStories(final ArrayList<Story> stories, final Calendar date);

    void showEventDialog(final String place,
                         final String personalRelated,
                         final int size,
                         final int capacity,
                         final String images);

    void showMessage(final String title, final String subtitle, final String button);

    /**
     * The listener receives the dialog's button presses, as DialogInterface.OnClickListener
     * defines.
     */
    void showConfirmDialog(final String message, final DialogInterface.OnClickListener dialogInterface);

    public void showAreaInCategory(final CompanyArea companyArea, final Category category);

    public void selectAreaInCategory(final CompanyArea companyArea, final Category category);

}
