package app.documents3;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.ItemDocumentBinding;
import app.upload.DocumentCache;
import app.util.DateUtils;

import strings.StringDecoder;

/**
 * Lists folders (type 0), files (type 1) and the all-documents entry, with per-row icons, lock
 * state and two action buttons.
 */
public class DocumentsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<DocumentProfile> documents;

    private final LayoutInflater inflater;
    private final Context context;
    private final ItemListener listener;

    interface ItemListener {
        void onItemClick(View view, DocumentProfile document);
        void onItemAction(View view, DocumentProfile document, int actionId);
    }

    public DocumentsAdapter(Context context, ArrayList<DocumentProfile> data, ItemListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.documents = data;
        this.listener = listener;
    }

    /**
     * The function takes a DocumentProfile object and returns a SpannableStringBuilder object with
     * a name of the document, and if it's a file, it appends the date and time of the document to
     * the name, and colors it grey
     *
     * @param profile The DocumentProfile object that contains the data to be displayed in the list.
     * @return A SpannableStringBuilder object.
     */
    private SpannableStringBuilder buildTitle(DocumentProfile profile) {
        // Only the file name is cleaned; the date suffix appended below is built separately so its
        // span offsets start at the name length.
        String nameValue = profile.getFileName().replace(StringDecoder.decode(-303798166459110L), StringDecoder.decode(-303819641295590L));
        String nameDecorated = nameValue;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(nameDecorated);
        // Only files (type 1) get the date suffix; folders and other types show the bare name.
        if (profile.getType() == 1) {
            String dateDecorated = StringDecoder.decode(-303823936262886L) + DateUtils.formatDateTime(profile.getDateTime(), StringDecoder.decode(-303832526197478L));
            spannableString.append(dateDecorated);
            // Both spans cover from the end of the name to the end of the builder, so the colour
            // and 0.8 size apply only to the date part.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)), nameDecorated.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan((float) 0.8), nameDecorated.length(), spannableString.length(), 0);
        }
        return spannableString;
    }

    /**
     * This function refreshes the row of the given document
     *
     * @param document The document whose row is refreshed.
     */
    public void refreshItem(DocumentProfile document) {
        // If the document is not in the current list, indexOf returns -1 and no row is refreshed
        // correctly; equality follows DocumentProfile.equals.
        final int pos = documents.indexOf(document);
        notifyItemChanged(pos);
    }

    /**
     * The function is used to bind data to the view holder
     *
     * @param holder The view holder that will be used to display the item in the list.
     * @param position The position of the item in the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DocumentsAdapter.DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        final DocumentProfile document = documents.get(position);
        // Views are recycled, so every listener, visibility and filter set here must be reset for
        // each branch to avoid leaking state from a previous row.
        viewHolder.getItemView().setOnClickListener((v) -> handleRowClick(document, v));
        viewHolder.actionView.setTag(document);
        // Overwritten below in both branches; the primary colour only shows if neither branch sets
        // a filter.
        viewHolder.iconView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        if(document.getType() == 0) {
            viewHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_folder, null));
            viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
            // file is locked?
            if(document.isPrivateAccess()) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
                viewHolder.lockView.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
            }
            // Folders have no action, so a listener left from a recycled file row must be cleared.
            viewHolder.actionView.setOnClickListener(null);
            viewHolder.shareView.setVisibility(View.GONE);
            viewHolder.actionView.setColorFilter(context.getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
        } else {
            // A new cache object per bind; the phone-file check runs on each bind of a non-folder
            // row.
            DocumentCache cache = new DocumentCache(context);
            String fileName = AppUtils.buildDocumentFileName(document);
            // file type?
            if(document.isTypeAllDocuments()) { // ALL
                viewHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_all, null));
                // Neither branch matches for other types, so shareView keeps whatever visibility
                // the recycled row had.
                viewHolder.shareView.setVisibility(View.GONE);
            } else if(document.getType() == 1) {
                viewHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_file, null));
                viewHolder.shareView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.document_icon_show, null));
                viewHolder.shareView.setTag(document);
                viewHolder.shareView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
                viewHolder.shareView.setVisibility(View.VISIBLE);
            }
            viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
            // Share click is wired for every non-folder row, but is visible only for type 1.
            viewHolder.shareView.setOnClickListener((v) -> handleActionOneClick(document, v));
            viewHolder.actionView.setOnClickListener((v) -> handleActionTwoClick(document, v));
            // Lock is only shown for folders; files always hide it so recycled folder rows do not
            // leave it visible.
            viewHolder.lockView.setVisibility(View.GONE);
            // Files already on the phone show the phone icon in the primary tint; otherwise a
            // hinted download icon.
            if(cache.isPhoneFile(fileName)) {
                viewHolder.actionView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_phone, null));
                viewHolder.actionView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.actionView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_download, null));
                viewHolder.actionView.setColorFilter(context.getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
            }
        }
        viewHolder.titleView.setText(buildTitle(document));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemDocumentBinding binding = ItemDocumentBinding.inflate(inflater, parent, false);
        return new DocumentViewHolder(binding);
    }

    /**
     * This function sets the data in the adapter
     *
     * @param data the data to be displayed in the list
     */
    public void setData(ArrayList<DocumentProfile> data) {
        // The list is kept by reference, so later changes to it by the caller show up only after
        // another notify.
        this.documents = data;
        notifyDataSetChanged();
    }

    /**
     * The function is called when a row is clicked.
     *
     * @param document The document that was clicked on.
     * @param v View
     */
    private void handleRowClick(DocumentProfile document, View v) {
        listener.onItemClick(v, document);
    }

    /**
     * If the user clicks on the first action button, the listener receives action 1 for the document
     *
     * @param document The document that is selected.
     * @param v The view that was clicked.
     */
    private void handleActionOneClick(DocumentProfile document, View v) {
        listener.onItemAction(v, document, 1);
    }

    /**
     * If the user clicks on the second action button, then the onItemAction() function is called on
     * the listener
     *
     * @param document The document that the user selected.
     * @param v the view that was clicked.
     */
    private void handleActionTwoClick(DocumentProfile document, View v) {
        listener.onItemAction(v, document, 2);
    }

    /*
    Returns the size of the array named 'documents'.
     */
    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * Holds the bound child views of one row; the same holder is rebound for different documents.
     */
    public static class DocumentViewHolder
        extends RecyclerView.ViewHolder {

        private final View rootView;

        ImageView iconView;
        TextViewCF titleView;
        ImageView lockView;
        ImageView actionView;
        ImageView shareView;

        public DocumentViewHolder(ItemDocumentBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            iconView = binding.iconView;
            titleView = binding.titleView;
            lockView = binding.lockView;
            actionView = binding.actionView;
            shareView = binding.shareView;
        }

        public View getItemView() {
            return itemView;
        }

    }

}
