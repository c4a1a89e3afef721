/*
 * Shows a paged list of documents as a RecyclerView with date header rows, one row per document
 * and a single footer row after the last item. The caller hands in a prepared display list,
 * already holding its header rows, and later pages arrive through appendPage, which rebinds the
 * whole list. Each document row's action icon is chosen by asking the DocumentCache whether the
 * file is stored locally: a stored file opens its URL, otherwise a DocumentDialog is shown with
 * this adapter as its DocumentMenuListener. The footer passes clicks to the caller's load-more
 * listener until the last page is reached.
 */
package app.documents4;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.DocumentItemBinding;
import app.binding.FooterItemBinding;
import app.binding.HeaderBinding;
import app.documents.DocumentOpener;
import app.dialog.DialogUtils2;
import multimedia2.FooterViewHolder;
import multimedia2.HeaderViewHolder;
import strings.StringDecoder;
import app.upload.DocumentCache;
import app.util.DateUtils;
import app.util.DocumentDialog;
import app.util.ImageLoader;
import app.util.StringUtils;
import wall.documentary.DocumentMenuListener;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DocumentMenuListener {

    /**
     * View type codes; they are only compared with each other in getItemViewType and
     * onCreateViewHolder, so their numeric values carry no other meaning.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_MULTIMEDIA = 2;
    private static final int TYPE_FOOTER = 3;

    private final Activity activity;
    private final View.OnClickListener itemClickListener;
    /**
     * Display list that includes the header rows, so adapter positions map straight onto it; the
     * footer sits at position items.size(), one past the end.
     */
    private final ArrayList<Multimedia> items;
    /**
     * Raw page content without header rows, kept in step with items by appendPage, which clears
     * and extends both lists together.
     */
    private final ArrayList<Multimedia> documents;
    /**
     * Built once per adapter from the activity and queried on every document bind, so a full
     * rebind picks up newly stored files.
     */
    private final DocumentCache documentCache;
    /**
     * Zero-based index of the last page loaded; with totalPages it decides in onBindViewHolder
     * whether the footer still offers more pages.
     */
    private int currentPage;
    private int totalPages;

    private View.OnClickListener footerClickListener;

    public DocumentAdapter(Activity activity, ArrayList<Multimedia> items, ArrayList<Multimedia> documents, int currentPage, int totalPages
            , View.OnClickListener itemClickListener, View.OnClickListener footerClickListener) {
        this.activity = activity;
        this.items = items;
        this.documents = documents;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.footerClickListener = footerClickListener;
        this.itemClickListener = itemClickListener;
        this.documentCache = new DocumentCache(activity);
    }

    /**
     * A new DocumentOpener is made for each call; the activity passed to the constructor must be a
     * BaseActivity or this cast throws ClassCastException.
     */
    private void openUrl(String url) {
        DocumentOpener opener = new DocumentOpener((BaseActivity) activity);
        opener.openUrl(url);
    }

    /**
     * Builds a Document from the row's title and URL, the same way onBindViewHolder does for its
     * cache lookup, and shows it in a DocumentDialog that reports back to this adapter.
     */
    private void downloadDocument(Multimedia multimedia) {
        Document item = new Document();
        item.setName(multimedia.getDocumentTitle());
        item.setUrl(multimedia.getUrl());
        String extension = AppUtils.extractFileName(multimedia.getUrl());
        item.setType(extension);
        DocumentDialog downloadDialog = new DocumentDialog(activity, item, this, 100);
        downloadDialog.show();
    }

    /**
     * With clear set, both lists are emptied before the new page is added, which replaces the
     * content; otherwise the page is appended. The page counters are overwritten either way, and
     * the full notify rebinds the footer so its label follows the new counters.
     */
    public void appendPage(ArrayList<Multimedia> multimedias, ArrayList<Multimedia> documents, int currentPage, int totalPages, boolean clear) {
        if (clear) {
            this.items.clear();
            this.documents.clear();
        }
        this.items.addAll(multimedias);
        this.documents.addAll(documents);
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        notifyDataSetChanged();
    }

    /**
     * For items of size 3, positions 0 to 2 are header or document rows, depending on each item's
     * isHeader flag, and position 3 is the footer. The null check keeps the footer position from
     * being read out of the list.
     */
    @Override
    public int getItemViewType(int position) {
        Multimedia item;
        if (position < items.size()) {
            item = items.get(position);
        } else {
            item = null;
        }
        if (item != null && item.isHeader()) {
            return TYPE_HEADER;
        } else if (position == items.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_MULTIMEDIA;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Header rows carry only a date, which is formatted into the label text.
            String header = DateUtils.formatHeaderDate(items.get(position).getDate(), StringDecoder.decode(-347409264382694L));
            // Uppercases only the first character and keeps the rest as formatted, so a label
            // starting "monday" becomes "Monday".
            header = header.substring(0, 1).toUpperCase() + header.substring(1);
            headerHolder.label.setText(header);
            headerHolder.getRoot().setBackgroundColor(headerHolder.getRoot().getContext().getResources().getColor(R.color.text_white));
        } else if (holder instanceof DocumentViewHolder) {
            DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
            Multimedia multimedia = items.get(position);
            // The click listener attached in onCreateViewHolder receives only the root view, so
            // this tag is how it finds the item bound to the row; it must be reset on each bind
            // because holders are recycled.
            documentHolder.getRoot().setTag(multimedia);
            String title = multimedia.getDocumentTitle();
            String date = DateUtils.formatDate(multimedia.getDate(), StringDecoder.decode(-347452214055654L));
            String completeTitle = title + StringDecoder.decode(-347499458695910L) + date;
            SpannableString spannableString = new SpannableString(completeTitle);
            // For a title "Report" of length 6, characters 0 to 6 are drawn black and everything
            // from 6 to the end, the separator plus the date, is drawn at 90% size.
            spannableString.setSpan(new RelativeSizeSpan(0.9f), title.length(), spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), 0);
            documentHolder.title.setText(spannableString);
            // The preview icon is the same for every row and is tinted with the app's primary
            // colour; tapping it opens the URL whether or not the file is stored locally.
            ImageLoader.with(activity.getApplicationContext()).load(R.drawable.document_icon_show).into(documentHolder.preview);
            documentHolder.preview.setOnClickListener(view -> onPreviewClick(multimedia, view));
            documentHolder.preview.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            // This Document is only used to work out the cache name for the lookup below.
            Document document = new Document();
            document.setName(multimedia.getDocumentTitle());
            document.setUrl(multimedia.getUrl());
            String extension = AppUtils.extractFileName(multimedia.getUrl());
            document.setType(extension);
            // Already downloaded documents open directly, the rest offer a download
            if (documentCache.isCached(document.getNameCache())) {
                ImageLoader.with(activity.getApplicationContext()).load(R.drawable.documentcell_icon_phone).into(documentHolder.action);
                documentHolder.action.setOnClickListener(view -> onPhoneClick(multimedia, view));
                // The phone icon is shown untinted, so the colour filter a recycled holder may
                // still carry from the download state is cleared here.
                documentHolder.action.setColorFilter(null);
            } else {
                ImageLoader.with(activity.getApplicationContext()).load(R.drawable.ic_download).into(documentHolder.action);
                documentHolder.action.setOnClickListener(view -> onDownloadClick(multimedia, view));
                documentHolder.action.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            // The leading icon comes from the item itself, unlike the preview and action icons,
            // which are fixed drawables.
            ImageLoader.with(activity.getApplicationContext()).load(multimedia.getFileIcon()).into(documentHolder.icon);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.getRoot().setOnClickListener(footerClickListener);
            footerHolder.label.setTextColor(AppUtils.primaryColor);
            // currentPage is zero-based, so with currentPage 0 and totalPages 2 the check 1 < 2
            // holds and more pages are offered; with currentPage 1 and totalPages 2 it fails and
            // the last-page branch runs.
            if (currentPage + 1 < totalPages) {
                footerHolder.label.setText(StringUtils.getText(StringDecoder.decode(-347508048630502L)));
            } else {
                // Last page reached: the footer is no longer clickable
                footerHolder.label.setText(StringUtils.getText(StringDecoder.decode(-347550998303462L)));
                footerHolder.label.setTextColor(activity.getResources().getColor(R.color.black30));
                // Only the view loses its listener. A later appendPage that raises totalPages
                // rebinds the footer with the adapter's listener, so it is clickable again.
                footerHolder.getRoot().setOnClickListener(null);
            }
            footerHolder.getRoot().setBackgroundColor(footerHolder.getRoot().getContext().getResources().getColor(R.color.text_white));
        }
    }

    /**
     * Only document rows get the item click listener, and it is attached once per holder rather
     * than per bind, which works because the bound item travels in the root view's tag.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        } else if (viewType == TYPE_FOOTER) {
            FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        } else {
            DocumentItemBinding binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(itemClickListener);
            return new DocumentViewHolder(binding);
        }
    }

    private void onPreviewClick(Multimedia multimedia, View view) {
        openUrl(multimedia.getUrl());
    }

    private void onPhoneClick(Multimedia multimedia, View view) {
        openUrl(multimedia.getUrl());
    }

    private void onDownloadClick(Multimedia multimedia, View view) {
        downloadDocument(multimedia);
    }

    /**
     * A full rebind reruns the cache check for every row, so a document that is now stored
     * switches from the download icon to the open icon.
     */
    @Override
    public void onDocumentShare(Document document) {
        notifyDataSetChanged();
    }

    @Override
    public void onDocumentDetails(Document document) {

    }

    /**
     * The extra position is the footer, so the count is 1 even when items is empty.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Like openUrl, this requires the activity to be a BaseActivity; the filter id is passed
     * through to the dialog unchanged.
     */
    @Override
    public void onDocumentFilter(String id) {
        DialogUtils2.showDialog((BaseActivity) activity, StringUtils.getText(StringDecoder.decode(-347602537911014L)), id);
    }

    /**
     * Holds the row's binding and caches its four views so onBindViewHolder can set them without
     * looking them up again.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        private final DocumentItemBinding binding;
        ImageView icon;
        TextView title;
        ImageView action;
        ImageView preview;

        public DocumentViewHolder(DocumentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            icon = binding.iconImage;
            title = binding.titleText;
            preview = binding.previewImage;
            action = binding.actionImage;
        }

        public View getRoot() {
            return binding.getRoot();
        }

    }
}
