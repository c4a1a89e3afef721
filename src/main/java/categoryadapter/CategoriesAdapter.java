package categoryadapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.CategoryItemBinding;

/**
 * Tiles of the expenses screen: each tile shows a title on a coloured card and reports its
 * position when tapped.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.TileHolder> {

    public interface OnTileClickListener {
        void onTileClick(int position);
    }

    /**
     * The list is held by reference, so changes its owner makes appear after a notify call.
     */
    private final ArrayList<String> titles;
    private final int color;
    private final OnTileClickListener listener;

    public CategoriesAdapter(ArrayList<String> titles, int color, OnTileClickListener listener) {
        this.titles = titles;
        this.color = color;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is not attached here because RecyclerView adds it itself.
        return new TileHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        holder.binding.title.setText(titles.get(position));
        // The card background is mutated so the tint does not reach other views sharing it.
        Drawable background = holder.binding.container.getBackground();
        if (background != null) {
            // SRC_ATOP paints the colour only where the background is drawn, so the card keeps its
            // shape.
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        // Set on every bind, so a tile never shows the provider icon.
        holder.binding.providerIcon.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time because the holder may have moved since it was bound. It is
            // NO_POSITION while its item is being removed or is not yet laid out.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onTileClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final CategoryItemBinding binding;

        TileHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
