/*
 * Feeds a RecyclerView with a list of Document rows, optionally preceded by a single header row
 * for the current category. Whether that header exists depends only on companyAreaClickListener
 * being non-null, and getItemCount, getItemViewType, onBindViewHolder and toggleFavourite all
 * apply the same one-position shift for it. onCreateViewHolder inflates a CategoryViewHolder for
 * view type 0 and a DocumentViewHolder for every other type. Binding a document row sets its
 * visibility, tints, icons and click handlers from that document and the session. A click on the
 * whole row goes to DocumentOptionsListener, and a click on a button inside the row goes to
 * DocumentActionListener.
 */
package app.documents2;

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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.upload.DocumentCache;

import app.response.UserSession;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.binding.CategoryItemBinding;
import app.binding.ItemDocument2Binding;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;

import app.dialog.DialogUtils2;

import images.ImageLoader;

import wall.documentary.DocumentActionListener;

import strings.StringDecoder;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final UserSession session;
    /**
     * Backing list for the document rows; setData swaps the reference and getData hands the same
     * list back, so indexes into it never include the header offset.
     */
    private ArrayList<Document> documents;
    private ImageLoader imageLoader;

    private CompanyArea companyArea;
    private Category category;
    private final DocumentActionListener actionListener;
    private DocumentOptionsListener optionsListener;
    /**
     * Serves as both the header's click handler and the switch that adds the header row; when it
     * is null there is no header and no offset.
     */
    private View.OnClickListener companyAreaClickListener;
    /**
     * Consulted on every bind of a file row to choose between the phone and cloud icons.
     */
    private final DocumentCache documentCache;
    /**
     * The context must be a BaseActivity, because the email button casts it to one when it opens
     * the dialog.
     */
    public DocumentAdapter(Context context, UserSession sessionManager, ArrayList<Document> data, CompanyArea ca_files,
                           Category currentCategory,
                           DocumentActionListener listener,
                           View.OnClickListener iSelectThisCompanyArea,
                           DocumentOptionsListener optionsListener) {
        this.context = context;
        this.session = sessionManager;
        this.documents = data;
        this.imageLoader = new ImageLoader(context);
        this.companyArea = ca_files;
        this.category = currentCategory;
        this.actionListener = listener;
        this.optionsListener = optionsListener;
        this.companyAreaClickListener = iSelectThisCompanyArea;
        this.documentCache = new DocumentCache(context);
    }

    /**
     * The position is an index into documents, not an adapter position; with a header, toggling
     * position 2 refreshes adapter row 3.
     */
    public void toggleFavourite(int position) {
        Document doc = this.documents.get(position);
        doc.setIsFavourite(!doc.isFavourite());
        // Without the +1, the wrong row would be redrawn and the header would be redrawn as if it
        // were a document.
        notifyItemChanged(this.companyAreaClickListener != null ? position + 1 : position);
    }

    @Override
    public int getItemCount() {
        int size = this.documents.size();
        // For example, 5 documents with a header give 6 rows.
        if (this.companyAreaClickListener != null) {
            size++;
        }
        return size;
    }

    /**
     * Linear search returning the data index without the header shift. When no id matches it
     * returns 0, which cannot be told apart from a match on the first document. A document whose
     * getId() is null throws a NullPointerException here.
     */
    public int getPositionById(String id) {
        for (int i = 0; i < this.documents.size(); i++) {
            if (this.documents.get(i).getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryViewHolder) {

            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.bindTag();

            // Loads the category image into the header through a URL that ImageUrlBuilder builds,
            // then tints it white.
            this.imageLoader.target(categoryViewHolder.categoryImage).loadUrl(ImageUrlBuilder.build(this.category.getImage(), StringDecoder.decode(-412821616300774L)));
            categoryViewHolder.categoryImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // The provider icon is loaded only when the category has one.
            if (!TextUtils.isEmpty(this.category.getProviderIcon())) {
                this.imageLoader.target(categoryViewHolder.providerImage).loadUrl(ImageUrlBuilder.build(this.category.getProviderIcon(), StringDecoder.decode(-412847386104550L)));
            }

            ((GradientDrawable) categoryViewHolder.iconBackground.getBackground()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            categoryViewHolder.nameText.setText(this.category.getName());
            // Tapping the header calls the same listener that turned the header on.
            categoryViewHolder.selectLayout.setOnClickListener(this.companyAreaClickListener);
            return;
        } else if (holder instanceof DocumentViewHolder) {
            // the first row is the category header when a click listener for it is set
            int index = this.companyAreaClickListener != null ? position - 1 : position;
            final DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            documentViewHolder.bindTag();
            // With a header, adapter position 3 maps to documents.get(2).
            final Document document = this.documents.get(index);
            // Handlers capture this bind's document and are reset on every bind, so a recycled row
            // never acts on the document it showed before.
            documentViewHolder.getView().setOnClickListener((view) -> onItemClick(document, view));
            // Colors are reset on every bind because views are recycled and may still carry a
            // previous row's tint.
            documentViewHolder.actionText.setTextColor(this.context.getResources().getColor(R.color.text_normal));
            // mutate() gives this row its own drawable state, so the tint does not leak into other
            // views that share the same drawable.
            documentViewHolder.actionText.getCompoundDrawables()[0].mutate().setColorFilter(this.context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            // Setting the drawable again applies the tinted copy, and it leaves only a left
            // compound drawable.
            documentViewHolder.actionText.setCompoundDrawables(documentViewHolder.actionText.getCompoundDrawables()[0], null, null, null);
            documentViewHolder.menuImage.setColorFilter(this.context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            documentViewHolder.emailImage.setColorFilter(this.context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            documentViewHolder.actionText.setOnClickListener((view) -> onActionTextClick(document, view));
            documentViewHolder.downloadImage.setOnClickListener((view) -> onDownloadButtonClick(document, view));
            documentViewHolder.menuImage.setOnClickListener((view) -> onMenuButtonClick(document, view));
            documentViewHolder.emailImage.setOnClickListener((view) -> onEmailButtonClick(document, view));
            documentViewHolder.shareImage.setOnClickListener((view) -> onShareButtonClick(document, view));
            documentViewHolder.favouriteImage.setOnClickListener((view) -> onFavouriteButtonClick(document, view));

            if (document.isCanDownload()) {
                documentViewHolder.downloadImage.setVisibility(View.VISIBLE);
            } else {
                documentViewHolder.downloadImage.setVisibility(View.GONE);
            }

            // The menu button appears only for documents with no external id.
            if (TextUtils.isEmpty(document.getExternalId())) {
                documentViewHolder.menuImage.setVisibility(View.VISIBLE);
            } else {
                documentViewHolder.menuImage.setVisibility(View.GONE);
            }
            if (document.isCanEmail()) {
                documentViewHolder.emailImage.setVisibility(View.VISIBLE);
            } else {
                documentViewHolder.emailImage.setVisibility(View.GONE);
            }
            // only the uploader sees this option, and only if interaction is enabled everywhere
            if (this.session.getCompany().isInteractiveEnabled() && this.companyArea.isInteractiveEnabled() && this.category.isInteractiveEnabled() && document.getUserId() != null) {
                // The share button appears only when the document's user id equals the signed-in
                // session id.
                if (document.getUserId().equals(this.session.getId())) {
                    documentViewHolder.shareImage.setVisibility(View.VISIBLE);
                } else {
                    documentViewHolder.shareImage.setVisibility(View.GONE);
                }
            } else {
                documentViewHolder.shareImage.setVisibility(View.GONE);
            }

            // An expanded row gets a 154dp options area, and a collapsed row gets 110dp made
            // INVISIBLE. INVISIBLE still takes up layout space, while GONE would not.
            ViewGroup.LayoutParams layoutParams = documentViewHolder.optionsLayout.getLayoutParams();
            if (document.isOptionsVisible()) {
                layoutParams.height = DeviceInfo.dpToPx(154);
                documentViewHolder.optionsLayout.setLayoutParams(layoutParams);

                documentViewHolder.optionsLayout.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = DeviceInfo.dpToPx(110);
                documentViewHolder.optionsLayout.setLayoutParams(layoutParams);

                documentViewHolder.optionsLayout.setVisibility(View.INVISIBLE);
            }

            // A folder's download icon drawable is not set in this branch.
            if (!document.isFolder()) {

                // A cached file shows the phone icon with the info_survey tint, and any other file
                // shows the cloud icon with the normal text tint.
                if (documentCache.isCached(document.getNameCache())){
                    this.imageLoader.target(documentViewHolder.downloadImage).loadDrawable(
                            ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.documentcell_icon_phone, null)
                    );
                    documentViewHolder.downloadImage.setColorFilter(this.context.getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
                }else{
                    this.imageLoader.target(documentViewHolder.downloadImage).loadDrawable(
                            ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.documentcell_icon_cloud, null)
                    );
                    documentViewHolder.downloadImage.setColorFilter(this.context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
                }
            }

            this.imageLoader.target(documentViewHolder.iconImage).loadUrl(document.getIconUrl());
            documentViewHolder.nameText.setText(document.getName());
            documentViewHolder.dateText.setText(DateUtils.formatDate(document.getDate()));
            // The size text is shown only when the size is non-empty. It is formatted by
            // AppUtils.formatMicros and then followed by a suffix from StringDecoder.
            if (!TextUtils.isEmpty(document.getSize())) {
                documentViewHolder.sizeText.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append(AppUtils.formatMicros(document.getSize()));
                sb.append(StringDecoder.decode(-412873155908326L));
                documentViewHolder.sizeText.setText(sb.toString());
            } else {
                documentViewHolder.sizeText.setVisibility(View.GONE);
            }
            // A user name of one character or less is hidden, so "A" is hidden and "Al" is shown.
            if (TextUtils.isEmpty(document.getUserName()) || document.getUserName().length() <= 1) {
                documentViewHolder.userText.setVisibility(View.GONE);
            } else {
                documentViewHolder.userText.setVisibility(View.VISIBLE);
                documentViewHolder.userText.setText(document.getUserName());
            }
            // Favourites are tinted with the app's primary color, and all other rows with the
            // normal text color.
            if (document.isFavourite()) {
                documentViewHolder.favouriteImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                documentViewHolder.favouriteImage.setColorFilter(this.context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType, and only the header position returns it.
        if (viewType == 0) {
            CategoryItemBinding categoryBinding = CategoryItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new CategoryViewHolder(categoryBinding);
        }

        ItemDocument2Binding documentBinding = ItemDocument2Binding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new DocumentViewHolder(documentBinding);
    }

    /**
     * Swaps in the new list reference and rebinds every row, including the header.
     */
    public void setData(ArrayList<Document> data) {
        this.documents = data;
        notifyDataSetChanged();
    }

    /**
     * Only adapter position 0 can be the header, and only when the header listener is set.
     */
    private boolean isHeader(int position) {
        return position == 0 && this.companyAreaClickListener != null;
    }

    /**
     * optionsListener is not final, and it must be non-null whenever a row is tapped.
     */
    private void onItemClick(Document document, View view) {
        this.optionsListener.onDocumentClick(view, document);
    }
    private void onActionTextClick(Document document, View view) {
        this.actionListener.onEdit(document);
    }
    /**
     * A tap on the download icon is forwarded to actionListener.onDelete.
     */
    private void onDownloadButtonClick(Document document, View view) {
        this.actionListener.onDelete(document);
    }

    private void onMenuButtonClick(Document document, View view) {
        this.actionListener.onMenuClick(document, view);
    }

    private void onEmailButtonClick(Document document, View view) {
        // The cast fails with a ClassCastException if the adapter was built with a context that is
        // not a BaseActivity. The dialog's result goes to actionListener.onDownload.
        DialogUtils2.showDocumentDialog((BaseActivity) this.context, document, this.actionListener::onDownload);
    }

    private void onShareButtonClick(Document document, View view) {
        this.actionListener.onShare(document);
    }

    /**
     * A tap on the favourite icon is forwarded to actionListener.onOpen. It does not flip
     * isFavourite itself; the tint changes only after toggleFavourite or setData.
     */
    private void onFavouriteButtonClick(Document document, View view) {
        this.actionListener.onOpen(document);
    }

    /**
     * Returns the live list, so callers that change it must notify the adapter themselves.
     */
    public ArrayList<Document> getData() {
        return this.documents;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return 0;
        }
        return 1;
    }

    /**
     * Receives taps on a whole document row together with the tapped view.
     */
    public interface DocumentOptionsListener {
        void onDocumentClick(View view, Document document);
    }

    /**
     * Holds references to the views of one document row, copied once from its binding so that each
     * bind avoids looking them up again.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        ImageView iconImage;
        TextViewCF nameText;
        TextViewCF sizeText;
        TextViewCF dateText;
        TextViewCF userText;
        TextViewCF actionText;
        ImageView downloadImage;
        ImageView menuImage;
        ImageView emailImage;
        ImageView shareImage;
        LinearLayout optionsLayout;
        LinearLayout secondaryLayout;
        RelativeLayout relativeContainer;
        ImageView favouriteImage;

        public DocumentViewHolder(@NonNull ItemDocument2Binding binding) {
            super(binding.getRoot());
            this.rootView = this.itemView;
            this.iconImage = binding.iconImage;
            this.nameText = binding.nameText;
            this.sizeText = binding.sizeText;
            this.dateText = binding.dateText;
            this.userText = binding.userText;
            this.actionText = binding.actionText;
            this.downloadImage = binding.downloadImage;
            this.menuImage = binding.menuImage;
            this.emailImage = binding.emailImage;
            this.shareImage = binding.shareImage;
            this.optionsLayout = binding.optionsLayout;
            this.secondaryLayout = binding.secondaryLayout;
            this.relativeContainer = binding.relativeContainer;
            this.favouriteImage = binding.favouriteImage;
        }

        public View getView() {
            return this.rootView;
        }

        /**
         * Stores the holder as the row view's tag, so code that has only the view can get back to
         * its holder.
         */
        public void bindTag() {
            itemView.setTag(this);
        }
    }

    /**
     * Holds the views of the single category header row, copied from its binding.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        LinearLayout iconBackground;
        ImageView categoryImage;
        TextViewCF nameText;
        LinearLayout selectLayout;
        ImageView providerImage;

        public CategoryViewHolder(@NonNull CategoryItemBinding binding) {
            super(binding.getRoot());
            this.rootView = this.itemView;
            this.iconBackground = binding.iconBackground;
            this.categoryImage = binding.categoryImage;
            this.nameText = binding.nameText;
            this.selectLayout = binding.selectLayout;
            this.providerImage = binding.providerImage;
        }
        /**
         * Stores this holder as the header view's tag, in the same way as
         * DocumentViewHolder.bindTag.
         */
        public void bindTag() {
            itemView.setTag(this);
        }
    }
}
