/*
 * Adapts a list of strings to rows that show a centered text label and no icon, with one click
 * listener shared by all rows. Each bound row is tagged with its string, so the listener can tell
 * from the clicked view which item was tapped.
 */
package ui.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.ListItemBinding;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final View.OnClickListener clickListener;
    /**
     * Held by reference, so getItemCount follows any later change to the list that was passed in.
     */
    private ArrayList<String> items;

    public ItemAdapter(ArrayList<String> items, View.OnClickListener onClickListener) {
        this.items = items;
        this.clickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;

        final String item = items.get(position);
        // The root view's tag carries the item string, and the shared click listener reads it back
        // with getTag.
        itemHolder.setTag(item);

        itemHolder.iconView.setVisibility(View.GONE);

        // TextUtils.isEmpty treats null and empty strings alike; such rows hide the label but keep
        // the tag.
        if (!TextUtils.isEmpty(item)) {
            itemHolder.labelView.setVisibility(View.VISIBLE);
            itemHolder.labelView.setText(item);
            itemHolder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            itemHolder.labelView.setGravity(Gravity.CENTER);
        } else {
            itemHolder.labelView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemBinding binding = ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is attached once per created holder rather than on each bind, because the
        // item's identity travels in the tag.
        binding.getRootView().setOnClickListener(clickListener);
        return new ItemAdapter.ItemHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        ImageView iconView;
        TextView labelView;

        public ItemHolder(ListItemBinding binding) {
            super(binding.getRootView());
            rootView = binding.getRootView();
            iconView = binding.icon;
            labelView = binding.label;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
