package app.feed;

import story.StoryActions;

/**
 * Story actions of a feed host that also pages its feed and knows the group it shows.
 */
public interface FeedCallbacks extends StoryActions {

    /**
     * Id of the group the feed is filtered by; its stories need no group label.
     */
    String getSelectedGroupId();

    /**
     * Loads the feed again with the given number of stories.
     */
    void loadPage(int storyCount);
}
