/*
 * Mutable holder that pairs one Story with a StoryFeedAdapter.StoryListener. Both fields stay null
 * until they are set, and the listener has no getter.
 */
package feed;

import com.valtevel.woworker.beans.Story;

import app.feed.StoryFeedAdapter;

public class StoryHolder {
    private Story story;
    private StoryFeedAdapter.StoryListener listener;

    public Story getStory() {
        return story;
    }

    public void setListener(StoryFeedAdapter.StoryListener listener) {
        this.listener = listener;
    }

    public void setStory(Story story) {
        this.story = story;
    }
}
