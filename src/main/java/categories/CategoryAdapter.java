/*
 * Shows a list of Category items in a RecyclerView, one inflated row per category, and reports row
 * taps to an OnCategoryClickListener. setItems swaps in new contents only when they differ as a
 * set, then redraws every row. onBindViewHolder loads the category image and, when one is given, a
 * provider icon through a single ImageLoader, tints the image and the row background, and sets the
 * title. The FeedAdapter story, footer, loading, category and mood methods do nothing here, and
 * the two query methods return fixed values.
 */
package categories;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.binding.CategoryItemBinding;

import app.feed.FeedAdapter;

import app.util.ImageUrlBuilder;

import images.ImageLoader;

import strings.StringDecoder;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedAdapter {

    private final Context context;

    /**
     * Held by reference: setItems clears and refills this same object, so the list passed to the
     * constructor changes with it.
     */
    private final ArrayList<Category> categories;

    private final OnCategoryClickListener listener;

    private final ImageLoader imageLoader;

    public CategoryAdapter(Context context, ArrayList<Category> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        imageLoader = new ImageLoader(context);
        this.listener = listener;
    }

    /**
     * Compares old and new contents as HashSets, so order and repeats are ignored: [B, A] against
     * [A, B] counts as equal and nothing is applied. Equality depends on Category's equals and
     * hashCode. The raw list is copied in unchecked, so its elements must be Category instances,
     * because onBindViewHolder reads them as Category.
     */
    @Override
    public void setItems(ArrayList arrayList) {

        Set<Category> current = new HashSet<>(categories);
        Set<Category> incoming = new HashSet<>(arrayList);

        if (!current.equals(incoming)) {
            categories.clear();
            categories.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeStory(Story story) {

    }

    @Override
    public void setFooterClickListener(View.OnClickListener onClickListener) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void setCategory(Category result) {

    }

    @Override
    public void removeMood() {

    }

    @Override
    public boolean hasFooterClickListener() {
        return false;
    }

    /**
     * Answers 0 for any id, since this adapter holds no stories to search.
     */
    @Override
    public int indexOfStory(String postId) {
        return 0;
    }

    /**
     * Only CategoryViewHolder rows are bound. The click lambda captures this position's Category,
     * and a later rebind of the same holder replaces the listener, so a tap reports the category
     * shown at that moment.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.tagItem();

            final Category category = categories.get(position);

            categoryViewHolder.getRootView().setOnClickListener(view -> onCategoryClicked(category, view));

            // The white SRC_ATOP filter applied next paints every opaque pixel of the loaded image
            // white.
            imageLoader.into(categoryViewHolder.icon)
                    .load(ImageUrlBuilder.build(category.getImage(), StringDecoder.decode(-446167742386918L)));

            categoryViewHolder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            if (!TextUtils.isEmpty(category.getProviderIcon())) {
                imageLoader.into(categoryViewHolder.providerIcon)
                        .load(ImageUrlBuilder.build(category.getProviderIcon(), StringDecoder.decode(-446193512190694L)));
            }

            // The cast requires the container's background to be a GradientDrawable. It is tinted
            // with the shared primary color from AppUtils.
            GradientDrawable gradientDrawable = (GradientDrawable) categoryViewHolder.container.getBackground();
            gradientDrawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            categoryViewHolder.title.setText(category.getName());

            // Holders are recycled, so the icon must be hidden explicitly for an empty value.
            // Otherwise a row reused from a category that has a provider would keep showing the
            // old icon.
            if (TextUtils.isEmpty(category.getProviderIcon())) {
                categoryViewHolder.providerIcon.setVisibility(View.GONE);
            } else {
                categoryViewHolder.providerIcon.setVisibility(View.VISIBLE);
                imageLoader.into(categoryViewHolder.providerIcon)
                        .load(ImageUrlBuilder.build(category.getProviderIcon(), StringDecoder.decode(-446219281994470L)));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context),
                parent,
                false);

        return new CategoryViewHolder(binding);
    }

    private void onCategoryClicked(Category category, View view) {
        listener.onCategorySelected(category);
    }


    /**
     * Keeps direct references to the bound views, so binding a row needs no lookups. rootView is
     * the same view handed to the superclass as itemView.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        LinearLayout container;
        ImageView icon;
        TextViewCF title;
        ImageView providerIcon;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRootLayout());
            rootView = binding.getRootLayout();

            container = binding.container;
            icon = binding.icon;
            title = binding.title;
            providerIcon = binding.providerIcon;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagItem() {
            itemView.setTag(this);
        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(Category category);
    }
}
