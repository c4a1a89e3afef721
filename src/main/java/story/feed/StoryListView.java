/*
 * Callbacks the repository uses to talk to the presenter, which hands itself over through
 * StoryRepository.attachView. The repository delivers stories, errors and loading state through
 * them, and the paging methods let requests be driven from either side.
 */
package story.feed;

import android.app.Activity;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface StoryListView {

    /**
     * The list replaces the shown stories as a whole rather than being appended.
     */
    void onStoriesLoaded(ArrayList<Story> stories);

    void removeItem(int position);

    void saveDocument(Document doc);

    void finishLoading();

    void loadMore();

    Activity getActivity();

    void saveShareKey(String shareKey);

    void errorService(HappyException exception);

    void loadNextPage(boolean shouldLoad);

    void startLoading(String message, boolean shouldLoad);

    boolean isPageFull();
}
