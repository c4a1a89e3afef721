package webcontent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CategoryItemBinding;
import app.feed.FeedAdapter;
import app.util.ImageUrlBuilder;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;

import images.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;

import strings.StringDecoder;

/**
 * Shows ExternalContent entries as tiles. Of the FeedAdapter methods, only setItems acts:
 * indexOfStory always returns 0 and hasFooterClickListener always returns false.
 */
class ExternalContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedAdapter {

    private final LayoutInflater inflater;
    private ArrayList<ExternalContent> items;
    private final ImageLoader imageLoader;
    private final ItemClickListener listener;

    public ExternalContentAdapter(Context context, ArrayList<ExternalContent> contents, ItemClickListener itemClickListener) {
        inflater = LayoutInflater.from(context);
        // The caller's list is kept as is, so setItems changes it in place too.
        items = contents;
        imageLoader = new ImageLoader(context);
        listener = itemClickListener;
    }

    @Override
    public void setItems(ArrayList list) {
        // Comparison is by distinct elements, so a reorder or a changed duplicate count triggers
        // no refresh. Passing the backing list itself finds equal sets, so it is never cleared
        // before addAll.
        if (!new HashSet<>(items).equals(new HashSet<>(list))) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setLoading(boolean load) {
    }

    @Override
    public void setFooterClickListener(View.OnClickListener onClickListener) {
    }

    @Override
    public void removeMood() {
    }

    @Override
    public int indexOfStory(String type) {
        return 0;
    }

    @Override
    public boolean hasFooterClickListener() {
        return false;
    }

    @Override
    public void setCategory(Category category) {
    }

    @Override
    public void removeStory(Story story) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(ExternalContent item, View view) {
        listener.onItemClick(view, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.tagItem();
            ExternalContent item = items.get(position);
            // Captures the bound item rather than the position, so a click reports what was shown.
            viewHolder.getRootView().setOnClickListener(v -> onItemClicked(item, v));
            String iconUrl = ImageUrlBuilder.build(item.getIcon(), StringDecoder.decode(-492433130099430L));
            imageLoader.forView(viewHolder.icon).load(iconUrl, true, true);
            // The cast assumes the container background is a GradientDrawable. -1 is 0xFFFFFFFF,
            // opaque white, which tints the shape white.
            GradientDrawable drawable = (GradientDrawable) viewHolder.container.getBackground();
            drawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            viewHolder.title.setText(item.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBinding binding = CategoryItemBinding.inflate(inflater, parent, false);
        return new ContentViewHolder(binding);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView icon;
        TextViewCF title;
        private final View rootView;

        public ContentViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            container = binding.container;
            icon = binding.icon;
            title = binding.title;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagItem() {
            // Lets code holding only the item view get back to its holder.
            itemView.setTag(this);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, ExternalContent item);
    }
}
