/*
 * Splits stories into selected, pending-read and unselected lists by the current user's invitation
 * state, and orders each list into timeline groups around a given day. The constructor and reload
 * both run distribute, which fills the lists, records the pending count and then calls sortAll.
 * getStories hands out one list by index. The Story objects passed in are changed, because
 * distribute writes a status onto each story and sortByTimeline writes a timeline value.
 */
package app.events2;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.util.DateUtils;
import sort.StoryDateComparator;

import strings.StringDecoder;

public class StoryPartitioner {

    private static final String storageKey = StringDecoder.decode(-514693945594598L);

    private final String userId;
    /**
     * getStories returns these lists without copying, so callers share them.
     */
    private ArrayList<Story> kSelectedStories = new ArrayList<>();
    private ArrayList<Story> kPendingReadStories = new ArrayList<>();
    private ArrayList<Story> kUnselectedStories = new ArrayList<>();
    private int pendingCount = 0;
    /**
     * Marks the line between timeline 2 and 3: future stories that start after this calendar go to
     * timeline 3.
     */
    private Calendar today;

    public StoryPartitioner(final ArrayList<Story> stories, final String userId, final Calendar today) {
        this.userId = userId;
        this.today = today;
        this.distribute(stories);
    }

    private void distribute(final ArrayList<Story> stories) {
        for (final Story storyInstance : stories) {
            boolean found = false;
            // Only the first invitation addressed to userId counts, because the loop stops as soon
            // as one is found.
            for (int i = 0; i < storyInstance.getInvitations().size() && !found; i++) {
                final Invitation invitationInstance = storyInstance.getInvitations().get(i);
                if (invitationInstance.getCoworker().getId().equals(userId)) {
                    // State "2" sends the story to the unselected list. Any other state makes it
                    // selected, and state "0" on a non-informative story also marks it pending
                    // read. Example: state "1" gives selected only.
                    if (String.valueOf(2).equals(invitationInstance.getState())) {
                        kUnselectedStories.add(storyInstance);
                    } else {
                        kSelectedStories.add(storyInstance);
                        if (String.valueOf(0).equals(invitationInstance.getState()) && !storyInstance.isEventInformative()) {
                            kPendingReadStories.add(storyInstance);
                        }
                    }
                    storyInstance.setStatusEvent(invitationInstance.getState());
                    found = true;
                }
            }

            // A story with no invitation for this user is treated like state "0": it is selected,
            // and pending unless it is informative.
            if (!found) {
                kSelectedStories.add(storyInstance);
                if (!storyInstance.isEventInformative()) {
                    kPendingReadStories.add(storyInstance);
                }
                storyInstance.setStatusEvent(String.valueOf(0));
            }
        }
        // Counted before sorting, so each pending story is counted once even if sortByTimeline
        // lists it twice.
        this.pendingCount = kPendingReadStories.size();
        sortAll();
    }

    // Result order: today/ongoing, upcoming (timeline 2), timeline 3, then timeline 1.
    private ArrayList<Story> sortByTimeline(final ArrayList<Story> stories) {
        final ArrayList<Story> pastStories = new ArrayList<>();
        final ArrayList<Story> laterStories = new ArrayList<>();
        final ArrayList<Story> todayStories = new ArrayList<>();
        final ArrayList<Story> upcomingStories = new ArrayList<>();
        for (final Story storyInstance : stories) {
            boolean toPlace = false;
            boolean isToday = false;

            isToday = DateUtils.isToday(storyInstance.getEventDateStart());

            // With a finish date, a story is ongoing when it has started and finishes in the
            // future; without one, it is ongoing only if it starts today.
            if (!TextUtils.isEmpty(storyInstance.getEventDateFinish())) {

                toPlace = (DateUtils.hasStarted(storyInstance.getEventDateStart()) && DateUtils.isFuture(storyInstance.getEventDateFinish()));
            } else {
                toPlace = isToday;
            }

            if (isToday || toPlace) {
                // The today group holds a copy stamped with the current time, while the original
                // gets timeline 0.
                final Story story = new Story(storyInstance);
                story.setTodayDate(DateUtils.now());
                todayStories.add(story);
                storyInstance.setEventTimeLine(0);
            }
            // This check does not exclude the block above. A story that started yesterday and ends
            // tomorrow is copied into the today group and also listed as past, and the original's
            // timeline is overwritten to 1.
            if (DateUtils.isPast(storyInstance.getEventDateStart())) {
                storyInstance.setEventTimeLine(1);
                pastStories.add(storyInstance);

            }
            if (DateUtils.isFuture(storyInstance.getEventDateStart()) && !isToday) {
                // Example: with today set a week ahead, a story starting in three days gets
                // timeline 2 and one starting in ten days gets timeline 3.
                if (DateUtils.isAfter(DateUtils.toCalendar(storyInstance.getEventDateStart()), today)) {
                    storyInstance.setEventTimeLine(3);
                    laterStories.add(storyInstance);
                } else {
                    storyInstance.setEventTimeLine(2);
                    upcomingStories.add(storyInstance);
                }
            }

        }

        // Each group is sorted with StoryDateComparator on its own before the groups are joined.
        Collections.sort(todayStories, new StoryDateComparator());
        Collections.sort(upcomingStories, new StoryDateComparator());
        Collections.sort(laterStories, new StoryDateComparator());
        Collections.sort(pastStories, new StoryDateComparator());
        todayStories.addAll(upcomingStories);
        todayStories.addAll(laterStories);
        todayStories.addAll(pastStories);
        return todayStories;
    }

    private void sortAll() {
        kSelectedStories = sortByTimeline(kSelectedStories);
        kPendingReadStories = sortByTimeline(kPendingReadStories);
        kUnselectedStories = sortByTimeline(kUnselectedStories);
    }

    /**
     * 0 returns the selected list, 1 the pending list, and any other value the unselected list.
     */
    public ArrayList<Story> getStories(final int returnType) {
        if (returnType == 0) {
            return kSelectedStories;
        } else if (returnType == 1) {
            return kPendingReadStories;
        }
        return kUnselectedStories;
    }

    public void reload(final ArrayList<Story> stories, final Calendar today) {
        // Lists handed out earlier by getStories are emptied here and refilled unsorted by
        // distribute, and then sortAll swaps new sorted lists into the fields, so only lists
        // fetched after reload are sorted.
        this.kSelectedStories.clear();
        this.kPendingReadStories.clear();
        this.kUnselectedStories.clear();
        this.today = today;
        this.distribute(stories);
    }

    public int getPendingCount() {
        return pendingCount;
    }

}
