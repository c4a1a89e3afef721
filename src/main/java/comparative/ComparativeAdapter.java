package comparative;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ComparativeItem;

import java.util.ArrayList;

/**
 * The people compared with the requester, one ComparativeHeaderView per row. A row carries its
 * item as tag for the click listener.
 */
public class ComparativeAdapter extends RecyclerView.Adapter<ComparativeAdapter.ComparativeHolder> {
    private final Activity activity;
    private final View.OnClickListener clickListener;
    private ArrayList<ComparativeItem> items;

    /**
     * viewMode (1 for a single ticket period, 2 for a month comparison) does not change the rows:
     * both show the same day strip.
     */
    public ComparativeAdapter(Activity activity, ArrayList<ComparativeItem> items, int viewMode, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the whole list and redraws every row; the list given is kept and used as it is.
     */
    public void setData(ArrayList<ComparativeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ComparativeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are only created while the list has items, so item 0 exists, and binding then
        // replaces it with the row's own item.
        ComparativeHeaderView view = new ComparativeHeaderView(activity, items.get(0));
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ComparativeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ComparativeHolder holder, int position) {
        ComparativeItem item = items.get(position);
        holder.view.bind(item);
        // The tag lets the shared click listener know which item was clicked.
        holder.view.setTag(item);
        holder.view.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ComparativeHolder extends RecyclerView.ViewHolder {
        final ComparativeHeaderView view;

        ComparativeHolder(ComparativeHeaderView view) {
            super(view);
            this.view = view;
        }
    }
}
