/*
 * Story renderers fill either a feed holder or a list or detail holder.
 */
package app.story.binders;

import androidx.recyclerview.widget.RecyclerView;

public interface StoryBinder {

    void bindStory(Object item, RecyclerView.ViewHolder holder);
    void bindStoryInList(Object item, RecyclerView.ViewHolder holder, boolean isDetail);
}
