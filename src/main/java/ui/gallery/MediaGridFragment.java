package ui.gallery;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util.StringUtils;
import strings.StringDecoder;

/**
 * A grid of the device's photos or videos, newest first. Taps select and unselect items, up to
 * the limit (0 for no limit); the button returns the selection to the attach picker: photos with
 * result 133, videos (as files) with result 126.
 */
public class MediaGridFragment extends Fragment {

    /**
     * Codes the attach picker tells apart; CameraPageFragment also returns RESULT_IMAGES.
     */
    static final int RESULT_IMAGES = 133;
    static final int RESULT_FILES = 126;

    private static final String ARG_VIDEOS = "videos";
    private static final String ARG_LIMIT = "limit";

    private final ArrayList<Uri> items = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private boolean videos;
    private int limit;
    private Button confirmButton;

    /**
     * Settings go through the arguments so they survive the fragment being recreated by its
     * manager.
     */
    static MediaGridFragment newInstance(boolean videos, int limit) {
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_VIDEOS, videos);
        args.putInt(ARG_LIMIT, limit);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the grid shows photos with no limit.
        videos = args != null && args.getBoolean(ARG_VIDEOS);
        limit = args != null ? args.getInt(ARG_LIMIT) : 0;

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        RecyclerView grid = new RecyclerView(requireContext());
        // Three columns; the cell size in onCreateViewHolder divides by the same count.
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        grid.setAdapter(new GridAdapter());
        // Height 0 with weight 1 lets the grid take all the space left above the button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        confirmButton = new Button(requireContext());
        confirmButton.setText(StringUtils.translate("ACCEPT"));
        confirmButton.setTextColor(AppUtils.primaryColor);
        confirmButton.setOnClickListener(v -> returnSelection());
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The list is reloaded each time the view is created, but the selection is kept, so picks
        // survive the view being rebuilt.
        loadMedia();
        // Must come after confirmButton is assigned, since updateButton uses it.
        updateButton();
        return root;
    }

    private void loadMedia() {
        items.clear();
        Uri collection = videos ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID};
        try (Cursor cursor = requireContext().getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // query can return null, and the grid then stays empty.
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                while (cursor.moveToNext()) {
                    // Each row becomes the collection Uri plus its id, which Glide and the picker
                    // can both open.
                    items.add(ContentUris.withAppendedId(collection, cursor.getLong(idColumn)));
                }
            }
        } catch (SecurityException e) {
            // Without the media permission the grid stays empty.
        }
    }

    private void toggle(Uri uri) {
        // Selection is decided by Uri equality, so an item is never added twice.
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (limit <= 0 || selected.size() < limit) {
            selected.add(uri);
        }
        updateButton();
    }

    private void updateButton() {
        // An empty selection disables the button, so returning nothing is not offered.
        confirmButton.setEnabled(!selected.isEmpty());
    }

    private void returnSelection() {
        Activity activity = getActivity();
        // Rechecked here because the activity may already be gone when the tap arrives.
        if (activity == null || selected.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // The attach picker reads photos and files under these keys.
        if (videos) {
            // Videos go back under the files key with RESULT_FILES, not as images.
            data.putParcelableArrayListExtra(StringDecoder.decode(-188731697631974L), new ArrayList<>(selected));
            activity.setResult(RESULT_FILES, data);
        } else {
            data.putParcelableArrayListExtra(StringDecoder.decode(-188753172468454L), new ArrayList<>(selected));
            activity.setResult(RESULT_IMAGES, data);
        }
        activity.finish();
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Before the grid is laid out its width is 0, so the screen width is used instead; for
            // example 1080 px gives 360 px cells.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3
                    : parent.getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            // About 1 dp of padding, rounded: density 2.75 gives 3 px.
            int padding = Math.round(parent.getResources().getDisplayMetrics().density);
            cell.setPadding(padding, padding, padding, padding);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // ViewHolder is abstract, so an empty anonymous subclass is used; views are reached by
            // position, the image being child 0.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Uri uri = items.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(MediaGridFragment.this).load(uri).centerCrop().into(image);
            bindSelection(cell, uri);
            // The listener captures this position's uri and is replaced whenever the holder is
            // bound again.
            cell.setOnClickListener(v -> {
                toggle(uri);
                bindSelection(cell, uri);
            });
        }

        private void bindSelection(FrameLayout cell, Uri uri) {
            boolean isSelected = selected.contains(uri);
            // A selected cell shows the primary colour through its padding as a border, and its
            // image is dimmed.
            cell.setBackgroundColor(isSelected ? AppUtils.primaryColor : Color.TRANSPARENT);
            cell.getChildAt(0).setAlpha(isSelected ? 0.6f : 1f);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
