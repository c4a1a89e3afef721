/*
 * Callbacks for story clicks and feed refreshes, plus a setter that attaches a CategoryListener.
 */
package feed;

import com.valtevel.woworker.beans.Story;

public interface StoryActionListener {

    void onStoryClicked(Story story);

    void refreshStories();

    void setCategoryListener(CategoryListener categoryListener);

}
