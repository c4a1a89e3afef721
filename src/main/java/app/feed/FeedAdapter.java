package app.feed;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

/**
 * What a wall screen asks of the adapter of its list, whichever kind of rows it shows.
 */
public interface FeedAdapter {

    void updateItems(ArrayList items);

    void showStory(Story story);

    void setOnItemClickListener(View.OnClickListener onClickListener);

    /**
     * Shows or hides the loading row at the end of the list.
     */
    void setLoading(boolean loading);

    void addCategory(Category category);

    void clearCategories();

    boolean isEmpty();

    /**
     * Position of the row of the given post, or a fixed value where rows are not posts.
     */
    int getPositionOf(String postId);
}
