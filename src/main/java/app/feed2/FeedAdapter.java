package app.feed2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonItemBinding;
import app.binding.ChangeLogBinding;
import app.binding.ReactionsItemBinding;
import app.binding.StoryItemBinding;
import app.links.LinkSpanner;
import app.response.PostComments;
import app.response.UserSession;
import app.story.binders.BinderRegistry;
import app.story.binders.StoryBinder;
import app.util.Logger;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;

import images.ImageLoader;

import feeditem.FeedItem;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Recycler adapter for one post and its comments. Row types come from each FeedItem: position 0 is
 * always bound as the story, 4 is the action button, 3 a comment, and anything else the reactions
 * row. Comments are fetched from the row's PostComments with getComment(expanded, position - 2),
 * so every comment lookup assumes exactly two rows before the first comment. The expanded flag is
 * shared by comment lookup and the reactions row, and setItems replaces it along with the list.
 * Media in story and comment rows is paused when a row leaves the window.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Replaced wholesale by setItems; positions passed to the other methods refer to this list.
     */
    private ArrayList<FeedItem> items;
    /**
     * Session passed to LinkSpanner, the story binder registry and each comment binder.
     */
    private final UserSession group;
    private final BinderRegistry viewFactory;
    private final FeedActionListener actionListener;
    private final ImageLoader session;
    /**
     * Controls which comments getComment returns and how the reactions view renders; setItems sets
     * it from its isAdmin argument.
     */
    private boolean expanded;
    /**
     * Passed to the story binder and as the hide flag of ReactionsViewHolder.bind, so true hides
     * the reactions row's contents.
     */
    private final boolean canInteract;

    public FeedAdapter(Activity activity, ArrayList<FeedItem> items, UserSession group, FeedActionListener actionListener, boolean expanded, boolean canInteract) {
        this.activity = activity;
        this.session = new ImageLoader(activity);
        this.items = items;
        this.group = group;
        this.actionListener = actionListener;
        this.expanded = expanded;
        this.canInteract = canInteract;
        // Runs before any row is bound, loading link data for this session's id.
        LinkSpanner.loadUrls(activity, group.getId());

        // The registry shares this adapter's image loader and listener, so story binders and
        // comment binders use the same instances.
        this.viewFactory = new BinderRegistry(
                activity,
                actionListener,
                session,
                group
        );
    }

    public int findCommentPosition(String commentId) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            FeedItem it = items.get(i);
            // view type 3 is a comment; comments start at position 2
            if (it.getViewType() == 3) {
                // Example: a comment row at position 5 is looked up as getComment(expanded, 3).
                // When no id matches, 0 is returned, the same value as the story row's position.
                if (((PostComments) it.getData()).getComment(expanded, i - 2).getCommentId().equals(commentId)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    public void setItems(ArrayList<FeedItem> items, boolean isAdmin, boolean smoothScroll) {
        // Must be read before the list is replaced, since getItemCount reads the current list.
        int oldCount = getItemCount();
        this.items = items;
        this.expanded = isAdmin;
        // With smoothScroll the story row at position 0 is left out of the refresh. Rows past the
        // old count are inserted, and rows past the new count are removed.
        int start = smoothScroll ? 1 : 0;
        // Example: 5 old rows, 7 new, smoothScroll true: rows 1 to 4 change (min(5, 7) - 1 = 4),
        // then 2 rows are inserted at 5. With 7 old, 5 new and no smoothScroll: rows 0 to 4 change
        // and rows 5 and 6 are removed.
        notifyItemRangeChanged(start, Math.min(oldCount, getItemCount()) - start);
        if (getItemCount() > oldCount) {
            notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
        } else if (getItemCount() < oldCount) {
            notifyItemRangeRemoved(getItemCount(), oldCount - getItemCount());
        }
        Logger.log(StringDecoder.decode(-441889954960102L), StringDecoder.decode(-441971559338726L));
    }

    /**
     * Redraws one row.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Flips the favourite flag of a comment row (type 3, comment at position - 2) or of the story
     * (type 1); other types and non-PostComments data are ignored.
     */
    public void toggleFavourite(int position) {
        FeedItem comment = items.get(position);
        Object item = items.get(position).getData();
        if (item instanceof PostComments) {
            PostComments result = (PostComments) item;
            if (comment.getViewType() == 3) {
                Comment commentObj = ((PostComments) comment.getData()).getComment(expanded, position - 2);
                commentObj.setIsFavourite(!commentObj.isFavourite());
                notifyItemChanged(position);
            } else if (comment.getViewType() == 1) {
                result.getPost().setIsFavourite(!result.getPost().isFavourite());
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Any view type other than 1, 4 or 3 gets a reactions row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: story, 4: action button, 3: comment, otherwise reactions
        if (viewType == 1) {
            StoryItemBinding binding = StoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StoryViewHolder(binding);
        } else if (viewType == 4) {
            ButtonItemBinding binding = ButtonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ButtonViewHolder(binding);
        } else if (viewType == 3) {
            ChangeLogBinding binding = ChangeLogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CommentViewHolder(binding);
        }
        ReactionsItemBinding binding = ReactionsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReactionsViewHolder(binding);
    }

    /**
     * Only the first child of each media container is checked, and pause() is called only when it
     * is a MediaPost.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof CommentViewHolder) {
            View view = ((CommentViewHolder) holder).mediaContainer.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).pause();
            }
        }
        if (holder instanceof StoryViewHolder) {
            View view = ((StoryViewHolder) holder).mediaContainer.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).pause();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is cast to a story holder regardless of view type, so the first item must
        // have view type 1. A null binder for the category's layout type skips drawing but still
        // tags the view.
        if (position == 0) {
            Story story = ((PostComments) items.get(position).getData()).getPost();
            StoryViewHolder storyHolder = (StoryViewHolder) holder;
            int type = viewFactory.getLayoutTypeFor(story.getCategoryType());
            StoryBinder binder = viewFactory.getBinder(type);
            if (binder != null) {
                binder.bindStoryInList(story, storyHolder, canInteract);
            }
            storyHolder.tagItemView();
        } else if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).bind((PostComments) items.get(position).getData(), actionListener);
        } else if (holder instanceof ReactionsViewHolder) {
            ((ReactionsViewHolder) holder).bind((PostComments) items.get(position).getData(), actionListener, canInteract, expanded);
        } else {
            // Every holder that is not a story, button or reactions holder is treated as a comment
            // holder.
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.tagItemView();
            FeedItem item = items.get(position);
            Story story = ((PostComments) item.getData()).getPost();
            Comment comment = ((PostComments) item.getData()).getComment(expanded, (position - 2));

            // A new comment binder is built on each bind, carrying the story so deleted comments
            // can use its category type.
            CommentItemBinder binder = new CommentItemBinder(activity, commentHolder, session, actionListener, group, story);

            // A comment whose id equals this fixed decoded value is drawn through bindDeleted
            // instead of bind.
            if (StringDecoder.decode(-441877070058214L).equals(comment.getCommentId())) {
                binder.bindDeleted(comment, story.getCategoryType());
            } else {
                binder.bind(comment);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
