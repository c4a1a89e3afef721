package app.wall2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

import java.util.ArrayList;

import app.binding.FooterItemBinding;
import app.binding.HeaderProfileBinding;
import app.binding.StoryItemBinding;
import app.feed.StoryFeedAdapter;
import app.feed.FeedCallbacks;
import app.postedit.ProfileViewHolder;
import app.response.UserProfile;
import app.response.UserSession;
import app.story.binders.BinderRegistry;
import app.story.binders.StoryBinder;
import feed.StoryHolder;
import feeditem.FeedItem;
import images.ImageLoader;

/**
 * Adapter of a profile's wall: the profile header (row type 15), one row per story (12), the
 * footer that loads more (13) and the empty placeholder (16).
 */
public class PostViewHolders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final WallFragment fragment;
    private final Activity activity;
    private ArrayList<FeedItem> items;
    private final StoryFeedAdapter.ItemActionListener itemListener;
    private View.OnClickListener footerClickListener;
    private final FeedCallbacks callbacks;
    private boolean loading;
    private final BinderRegistry storyBinders;
    private ProfileViewHolder profileHolder;
    private final boolean viewingSelf;

    public PostViewHolders(Context context, WallFragment fragment, Activity activity,
                           ArrayList<FeedItem> items, boolean viewingSelf, UserSession currentUser,
                           StoryFeedAdapter.ItemActionListener itemListener,
                           View.OnClickListener footerClickListener, FeedCallbacks callbacks,
                           boolean loading) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.itemListener = itemListener;
        this.footerClickListener = footerClickListener;
        this.callbacks = callbacks;
        this.loading = loading;
        this.viewingSelf = viewingSelf;
        this.storyBinders = new BinderRegistry(activity, callbacks, new ImageLoader(activity), currentUser);
    }

    public void setItems(ArrayList<FeedItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * Null leaves the footer inert, e.g. once every story is loaded.
     */
    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * Hands the cropped profile photo to the profile header, which uploads it.
     */
    public void setFileUri(Uri fileUri) {
        profileHolder.onImageSelected(fileUri);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 15) {
            return new ProfileViewHolder(HeaderProfileBinding.inflate(inflater, parent, false));
        } else if (viewType == 12) {
            return new StoryFeedAdapter.StoryHolder(StoryItemBinding.inflate(inflater, parent, false));
        } else if (viewType == 13) {
            return new StoryFeedAdapter.LoadingHolder(FooterItemBinding.inflate(inflater, parent, false));
        } else {
            EmptyView emptyView = new EmptyView(parent.getContext());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EmptyStateHolder(emptyView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem item = items.get(position);
        if (holder instanceof ProfileViewHolder) {
            profileHolder = (ProfileViewHolder) holder;
            // init() makes a new presenter, so the profile is set after it.
            profileHolder.init(context, fragment, viewingSelf, activity, callbacks);
            profileHolder.setEmployee((UserProfile) item.getData());
            profileHolder.reloadData();
        } else if (holder instanceof StoryFeedAdapter.StoryHolder && item.getData() instanceof Story) {
            Story story = (Story) item.getData();
            StoryBinder binder = storyBinders.getBinder(storyBinders.getLayoutTypeFor(story.getCategoryType()));
            if (binder != null) {
                binder.bindStory(story, holder);
            }
            final StoryHolder clickHolder = new StoryHolder();
            clickHolder.setStory(story);
            holder.itemView.setOnClickListener(v -> itemListener.onItemClick(v, item.getType(), clickHolder));
        } else if (holder instanceof StoryFeedAdapter.LoadingHolder) {
            holder.itemView.setAlpha(loading ? 0.5f : 1f);
            holder.itemView.setOnClickListener(v -> {
                // A tap while loading would start a second request.
                if (!loading && footerClickListener != null) {
                    footerClickListener.onClick(v);
                }
            });
        }
    }

    /**
     * Pauses the media of a story that scrolls out of view.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof StoryFeedAdapter.StoryHolder) {
            View media = ((StoryFeedAdapter.StoryHolder) holder).footerLayout.getChildAt(0);
            if (media instanceof MediaPost) {
                ((MediaPost) media).pause();
            }
        }
    }

    /**
     * Row shown when a list has nothing to show.
     */
    public static class EmptyStateHolder extends RecyclerView.ViewHolder {

        private final EmptyView emptyView;

        public EmptyStateHolder(EmptyView emptyView) {
            super(emptyView);
            this.emptyView = emptyView;
        }

        public void bind(String message, int iconResId) {
            emptyView.setMessage(message, iconResId);
        }

        /**
         * Shows the given metrics under the message; a tap on the message runs the listener.
         */
        public void bindMetrics(View metricView, View.OnClickListener listener) {
            emptyView.removeExtraViews();
            emptyView.addExtraView(metricView);
            emptyView.setTextListener(listener);
        }
    }
}
