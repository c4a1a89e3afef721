package app.feed;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

/**
 * What a wall screen asks of the adapter of its list, whichever kind of rows it shows.
 */
public interface FeedAdapter {

    /**
     * Replaces the rows and ends the loading state.
     */
    void setItems(ArrayList items);

    /**
     * Shows or hides the loading row at the end of the list.
     */
    void setLoading(boolean loading);

    /**
     * Listener of the footer row, which loads more; null leaves the footer inert.
     */
    void setFooterClickListener(View.OnClickListener listener);

    /**
     * True while a footer listener is set; without one the footer row stays inert.
     */
    boolean hasFooterClickListener();

    /**
     * The category whose stories the list shows.
     */
    void setCategory(Category category);

    void removeMood();

    void removeStory(Story story);

    /**
     * Row of the story with the given id.
     */
    int indexOfStory(String storyId);
}
