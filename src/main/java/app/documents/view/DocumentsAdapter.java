/*
 * Shows a category's documents in a RecyclerView: an optional first row for the category itself,
 * then one row per Document. When a footer listener is given, getItemCount adds one row,
 * getItemViewType marks position 0 as type 0, and onBindViewHolder shifts later positions back by
 * one to index the list. Folder documents get an icon row with their name shown. Other documents
 * get a square thumbnail chosen by their type, with a play icon laid over the last kind. Clicks
 * and long clicks go to a DocumentActionListener, and setData swaps the list and redraws every
 * row.
 */
package app.documents.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.imagetarget.ImageTarget;

import java.util.ArrayList;

import app.binding.CategoryItemBinding;
import app.binding.FileItemBinding;

import images.ImageLoader;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;

import strings.StringDecoder;

public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = StringDecoder.decode(-415939762557670L);

    private final Context context;
    /**
     * Not final because setData replaces it; getDocuments hands out this same list.
     */
    private ArrayList<Document> documents;
    private final ImageLoader imageLoader;
    private final View.OnClickListener footerListener;
    /**
     * Fixed at construction, so every bind of the category row shows this category's image and
     * name.
     */
    private final Category category;
    /**
     * Receives every click and long click on document rows.
     */
    private final DocumentActionListener listener;
    /**
     * Filled into the video thumbnail URL template together with the id cut from the document URL.
     */
    private final String companyId;

    public DocumentsAdapter(Context context, ArrayList<Document> documents, Category category, View.OnClickListener footerListener, String companyId, DocumentActionListener listener) {
        this.context = context;
        this.documents = documents;
        this.imageLoader = new ImageLoader(context);
        this.category = category;
        this.listener = listener;
        this.companyId = companyId;
        this.footerListener = footerListener;
    }

    /**
     * One third of the screen width in pixels; for example, 1080 px gives 360, and integer
     * division drops the remainder, so 1081 px also gives 360.
     */
    private int getThumbnailSize() {
        return DeviceInfo.getScreenWidth(context) / 3;
    }

    @Override
    public int getItemCount() {
        // For example, 5 documents with a footer listener give 6 rows and without one give 5; an
        // empty list with a listener still shows the category row.
        return documents.size() + (footerListener != null ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for the header position; every other type gets a file
        // row.
        if (viewType == 0) {
            CategoryItemBinding footerBinding = CategoryItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );
            return new FolderViewHolder(footerBinding);
        } else {
            FileItemBinding binding = FileItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new FileViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, not the position, picks the branch; the category row never reads
        // position.
        if (holder instanceof FolderViewHolder) {

            String thumbnailImageUrl;
            DocumentsAdapter.FolderViewHolder vHolder = (DocumentsAdapter.FolderViewHolder) holder;
            vHolder.tagItemView();

            // Category image
            thumbnailImageUrl = ImageUrlBuilder.build(category.getImage(), StringDecoder.decode(-415411481580262L));
            imageLoader.forView(vHolder.thumbnail).loadImage(thumbnailImageUrl);
            // Tints the loaded icon white over whatever colours it has.
            vHolder.thumbnail.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            // Category name
            ((GradientDrawable) vHolder.container.getBackground()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            vHolder.nameText.setText(category.getName());

            // header click
            vHolder.footer.setOnClickListener(footerListener);

        } else if (holder instanceof FileViewHolder) {

            // Undoes the one-row shift from the header: with a footer listener, adapter position 3
            // reads documents.get(2).
            int _position = (footerListener != null) ? position - 1 : position;
            FileViewHolder vHolder = (FileViewHolder) holder;
            vHolder.tagItemView();

            Document document = documents.get(_position);
            // The lambdas capture this document, so a recycled holder gets fresh listeners on
            // every bind.
            vHolder.getRootView().setOnClickListener(v -> onItemClick(document, v));
            vHolder.getRootView().setOnLongClickListener(v -> onItemLongClick(document, v));

            // Remove the view added earlier with this tag, as holders are recycled
            for (int i = 0; i < vHolder.container.getChildCount(); i++) {
                View viewAt = vHolder.container.getChildAt(i);
                // The break stops after the first match, which also avoids skipping a child when
                // removeView shifts the later indexes down.
                if (StringDecoder.decode(-415437251384038L).equals(viewAt.getTag())) {
                    vHolder.container.removeView(viewAt);
                    break;
                }
            }

            // Folders return early, so the type-based thumbnail, the hidden name and the square
            // sizing below are skipped for them.
            if (document.isFolder()) {
                vHolder.container.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

                vHolder.nameText.setText(document.getName());

                // The one null check guards both the icon load and making the name visible.
                if (context != null) {
                    // Loads the folder's icon URL scaled to 60 x 60 dp.
                    app.util.ImageLoader.with(context.getApplicationContext())
                            .load(document.getIconUrl())
                            .override(DeviceInfo.dpToPx(60), DeviceInfo.dpToPx(60))
                            .into(vHolder.thumbnail);

                    vHolder.nameText.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Non-folder rows reset the background to transparent, undoing the white that a
            // recycled folder row may have set.
            vHolder.container.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            // The type is normalised by one replacement and lower-casing before it is compared
            // with the three known values; getType must not return null.
            String documentType = document.getType().replace(StringDecoder.decode(-415475906089702L), StringDecoder.decode(-415484496024294L)).toLowerCase();

            if (documentType.equals(StringDecoder.decode(-415488790991590L))) {
                // The first type loads the full document URL through an ImageTarget wrapping the
                // thumbnail, showing the placeholder until the image arrives.
                ImageTarget imageTarget = new ImageTarget(vHolder.thumbnail);

                if (context != null)
                    app.util.ImageLoader.with(context.getApplicationContext())
                            .load(document.getUrl())
                            .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                            .into(imageTarget);

            } else if (documentType.equals(StringDecoder.decode(-415505970860774L))
                    || documentType.equals(StringDecoder.decode(-415523150729958L))) {
                // The two other matched types load a URL built by ImageUrlBuilder, capped at 200 x
                // 200 px.
                if (context != null)
                    app.util.ImageLoader.with(context.getApplicationContext())
                            .load(ImageUrlBuilder.build(document.getUrl(), StringDecoder.decode(-415540330599142L)))
                            .override(200, 200)
                            .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                            .into(vHolder.thumbnail);

            } else {
                // Any other type is treated as video. The id is the text after the last occurrence
                // of the first delimiter; if that delimiter is absent, lastIndexOf gives -1 and
                // the whole URL is kept.
                String videoId = document.getUrl().substring(document.getUrl().lastIndexOf(StringDecoder.decode(-415574690337510L)) + 1);
                // This cuts at the last occurrence of the second delimiter. If it is missing,
                // lastIndexOf returns -1 and substring(0, -1) throws
                // StringIndexOutOfBoundsException, so video URLs must contain it.
                videoId = videoId.substring(0, videoId.lastIndexOf(StringDecoder.decode(-415583280272102L)));

                if (context != null) {
                    // The thumbnail URL comes from a template with two placeholders, filled with
                    // the video id and then the company id.
                    app.util.ImageLoader.with(context.getApplicationContext())
                            .load(AppUtils.replaceTwoPlaceholders(StringDecoder.decode(-415591870206694L), videoId, companyId))
                            .override(200, 200)
                            .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                            .into(vHolder.thumbnail);
                }

                // Play icon only for show
                final ImageView icon = new ImageView(context);
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.wallcell_icon_play));
                // This tag is what the removal loop above checks the next time this holder is
                // bound.
                icon.setTag(StringDecoder.decode(-415901107852006L));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // -1 is the value of RelativeLayout.TRUE, which turns the centring rule on.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                icon.setLayoutParams(params);
                // Added as a child of the container, centred over the thumbnail.
                vHolder.container.addView(icon);
            }

            // Configure UI
            vHolder.nameText.setVisibility(View.GONE);
            // Setting width and height to the same value makes every non-folder thumbnail square.
            final int thumbnailSize = getThumbnailSize();
            // Square thumbnail
            ViewGroup.LayoutParams thumbnailParams = vHolder.thumbnail.getLayoutParams();
            thumbnailParams.width = thumbnailSize;
            thumbnailParams.height = thumbnailSize;

            vHolder.thumbnail.setLayoutParams(thumbnailParams);

            return;
        }
    }

    /**
     * Stores the given list reference and redraws all rows; the category and the footer listener
     * stay as they were built.
     */
    public void setData(ArrayList<Document> documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the category row and 1 a document row; onCreateViewHolder branches on these two
        // values.
        return isFooterPosition(position) ? 0 : 1;
    }

    private boolean isFooterPosition(int position) {
        // Only position 0 is the header, and only when a footer listener exists.
        return position == 0 && (footerListener != null);
    }

    private void onItemClick(Document document, View view) {
        // Arguments are passed on in the listener's order, view first.
        listener.onDocumentClick(view, document);
    }

    private boolean onItemLongClick(Document document, View view) {
        listener.onDocumentLongClick(view, document);
        // Returning true consumes the long press.
        return true;
    }

    /**
     * Holder for the category row, built from the category item layout; footer is the part that
     * receives the footer listener.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        private final View itemRoot;
        LinearLayout container;
        ImageView thumbnail;
        TextViewCF nameText;
        LinearLayout footer;

        public FolderViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            itemRoot = binding.getRoot();
            container = binding.container;
            thumbnail = binding.icon;
            nameText = binding.name;
            footer = binding.footer;
        }

        /**
         * Stores this holder as the root view's tag, replacing any earlier tag; it is called on
         * every bind.
         */
        public void tagItemView() {
            itemView.setTag(this);
        }
    }


    /**
     * Holder for document rows; container is the RelativeLayout that receives the play icon
     * overlay.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        private final View itemRoot;
        ImageView thumbnail;
        TextView nameText;
        RelativeLayout container;

        public FileViewHolder(FileItemBinding binding) {
            super(binding.getRoot());
            itemRoot = binding.getRoot();
            thumbnail = binding.image;
            nameText = binding.name;
            container = binding.container;
        }

        public View getRootView() {
            return itemRoot;
        }

        public void tagItemView() {
            itemView.setTag(this);
        }
    }

    /**
     * Returns the live list rather than a copy; the presenter scans it to find a document by id.
     */
    public ArrayList<Document> getDocuments() {
        return documents;
    }

    /**
     * Implemented by the adapter's owner to act on taps and long presses of document rows.
     */
    public interface DocumentActionListener {
        void onDocumentClick(View view, Document document);

        void onDocumentLongClick(View view, Document document);
    }
}
