package feed;

import com.valtevel.woworker.beans.Story;

import app.feed.FeedAdapter2;

/**
 * Pairs a story with the adapter listener that handles its events.
 */
public class StoryHolder {
    private Story story;
    private FeedAdapter2.StoryListener listener;

    public Story getStory() {
        return story;
    }

    public void setListener(FeedAdapter2.StoryListener listener) {
        this.listener = listener;
    }

    public void setStory(Story story) {
        this.story = story;
    }
}
