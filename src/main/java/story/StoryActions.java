/*
 * Callbacks a story item uses to reach its host. They cover lookups (category, company area,
 * parsed media preview, lifecycle) and actions on a Story: like, share, edit, hide, flag, report,
 * options, toggling, refreshing, filtering and paging. Each item reports itself through
 * onStoryBound with its position.
 */
package story;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.response.LinkPreview;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;

public interface StoryActions {
    
    Category findCategory(String categoryId, int type);
    
    LinkPreview parseStoryMedia(String id);
    
    void onItemAction(int actionType, Story story, View
            view);
    
    void onStoryOptions(Story story, View
            view);
    
    void onValueChanged(String id, String contentPreview);
    
    void onStoryShare(Story story);
    
    void onStoryLike(Story story);
    
    void onStoryToggle(Story story, boolean disabled);
    
    void onStoryEdit(Story story);
    
    void onStoryHide(Story story);
    
    void onStoryRefresh(String first, String refresh, boolean first1, boolean state);
    
    void onFilterChanged(String company);
    
    void onStoryFlag(boolean isExpandable, Story story);
    
    void onPageChanged(int nextPage);
    
    void onStoryBound(Story story, int position);
    
    void onStoryReport(String userId, String firstName, String lastName);
    
    void onLinkClick(String url);
    
    CompanyArea findCompanyArea(String id);
    
    Lifecycle getLifecycle();
}
