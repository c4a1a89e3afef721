/*
 * Keeps an area and category and, on create, builds a meeting rooms fragment from both, then
 * attaches the caller's category listener.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import feed.StoryActionListener;
import app.meetingroom.MeetingRoomsFragment;

public class WorkflowFactory implements FragmentFactory {

    private CompanyArea area;
    private Category category;

    public WorkflowFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {

        // The fragment is held as a BaseFragment, so the next line casts it to StoryActionListener
        // to set the listener. A fragment that did not implement that interface would throw
        // ClassCastException there.
        BaseFragment f = MeetingRoomsFragment.newInstance(category, area);
        ((StoryActionListener) f).setCategoryListener(categoryListener);
        return f;
    }

}
