/*
 * Displays a list of DaysCounter items in a RecyclerView and hands the drawing of each row to a
 * StoryBinder taken from a BinderRegistry. Rows are CounterItemBinding layouts wrapped in
 * DaysCounterViewHolder, which exposes the title, icon, subtitle, value and arrow views as public
 * fields for the binder to fill. setData swaps the whole list and redraws every row.
 */
package app.dayscounter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.customviews.TextViewCF;

import app.response.UserSession;

import app.story.binders.BinderRegistry;
import app.story.binders.StoryBinder;

import images.ImageLoader;

import java.util.ArrayList;

import app.binding.CounterContentBinding;
import app.binding.CounterItemBinding;

public class DaysCounterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so later changes the caller makes to this list show up on the
     * next bind. getItemCount reads its size, so it must not be null.
     */
    private ArrayList<DaysCounter> days;
    private final BinderRegistry delegateManager;

    public DaysCounterAdapter(Activity activity, ArrayList<DaysCounter> days, UserSession session) {
        this.days = days;
        ImageLoader imageLoader = new ImageLoader(activity);
        // Built once per adapter, so every bind reuses the same registry and ImageLoader.
        this.delegateManager = new BinderRegistry(activity, null, imageLoader, session);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DaysCounterViewHolder) holder).bindTag();
        DaysCounter day = days.get(position);
        // Every row uses binder key 6 whatever its position; if the registry returns null, the
        // recycled row keeps whatever it showed before.
        StoryBinder binder = delegateManager.getBinder(6);
        if (binder != null) {
            binder.bindStory(day, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        CounterItemBinding binding = CounterItemBinding.inflate(layoutInflater, parent, false);
        return new DaysCounterViewHolder(binding);
    }

    public void setData(ArrayList<DaysCounter> days) {
        this.days = days;
        // Redraws all rows, with no diffing between the old and new lists.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public static class DaysCounterViewHolder extends RecyclerView.ViewHolder {
        public TextViewCF titleText;
        public ImageView iconImage;
        public TextViewCF subtitleText;
        public TextViewCF valueText;
        public ImageView arrowImage;

        public DaysCounterViewHolder(CounterItemBinding binding) {
            super(binding.getRoot());
            CounterContentBinding contentBinding = binding.content;
            this.titleText = contentBinding.title;
            this.iconImage = contentBinding.icon;
            this.subtitleText = contentBinding.subtitle;
            this.valueText = contentBinding.value;
            // The arrow comes from the outer binding, while the other four views come from the
            // nested content binding.
            this.arrowImage = binding.arrow;
        }

        public void bindTag() {
            itemView.setTag(this);
        }
    }
}
