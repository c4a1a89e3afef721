package app.wall2;

import com.valtevel.woworker.beans.Story;

import app.feed.FeedCallbacks;

/**
 * What the wall screen asks of its presenter, besides the StoryListView and FeedCallbacks
 * operations it also uses.
 */
public interface StoryRepository extends StoryListView, FeedCallbacks {

    /**
     * Reads the wall's state from the session and cache and asks for a fresh profile.
     */
    void loadWall();

    void onStoryPosted(Story story);

    /**
     * Whether a chat may be started from this wall.
     */
    boolean canStartChat();

    void openGroup();

    /**
     * Confirms the action asked for by the dialog shown through showDeleteDialog.
     */
    void hideStory();

    String getCurrentUserId();

    boolean isCoworkerPreregistered();

    /**
     * Whether the wall shown is the viewer's own.
     */
    boolean isViewingSelf();

    void onAddStoryClicked();

    /**
     * Hands the file with the given path or name on to the list.
     */
    void onDocumentReady(String name);
}
