/*
 * Drives a RecyclerView of one category's documents and handles the actions on its rows.
 * setDocuments builds a DocumentAdapter the first time and only swaps its data on later calls.
 * Tapping a row either starts a nested DocumentaryAreaActivity for a folder or animates the row's
 * options panel open or closed. Each server action shows the loading view first, and the matching
 * callback or failureCall ends it, reading a row position or strings back from the Bundle it sent.
 * After a mark-as-viewed succeeds, the rows are snapshotted and the loading view is asked to
 * refresh, so the next setDocuments can restore which panels were open.
 */
package app.documents2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.pdf_view.PdfViewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.upload.DocumentCache;
import app.documents.DocumentOpener;
import app.response.UserSession;
import app.response.CategoryDocuments;
import app.base.BaseActivity;
import app.prefs.ApiResponse;
import app.service.SilentService;
import app.service.ObjectService;
import app.service.ItemService;
import app.remote.calls.ItemWithBundleLoader;
import app.remote.calls.LoadAttachment;
import app.dialog.DialogUtils2;
import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.util.DocumentDialog;
import strings.StringDecoder;
import popup.OptionsPopup;
import wall.documentary.DocumentaryAdapter;
import wall.documentary.DocumentaryPresenter;
import wall.documentary.DocumentMenuListener;
import wall.documentary.DocumentActionListener;

import java.util.ArrayList;
import java.util.Objects;

public class DocumentListPresenter implements DocumentaryAdapter, DocumentMenuListener, DocumentActionListener, SilentService.SilentCallback, ObjectService.ObjectCallback, ItemService.ItemCallback, ItemWithBundleLoader.ItemWithBundleCallback, LoadAttachment.AttachmentCallback {
    private final Activity activity;
    private final UserSession session;
    /**
     * Copy of the adapter's rows taken in onObjectLoaded; restoreOptionsVisibility is its only
     * reader and matches entries by id.
     */
    private final ArrayList<Document> savedDocuments = new ArrayList<>();
    /**
     * Image documents of the latest list, rebuilt on each setDocuments and null before the first
     * call, so the gallery path needs setDocuments to have run.
     */
    private ArrayList<MultimediaFile> multimediaFiles;
    private final DocumentCache fileStorage;
    /**
     * Reaches the adapter only when setDocuments first builds it; setting it later has no effect
     * on the rows.
     */
    private View.OnClickListener clickListener;
    private final DocumentaryPresenter loadingView;
    private final CompanyArea companyArea;
    private Category category;
    /**
     * Null until the first setDocuments, while the favourite, delete, share and refresh paths
     * dereference it.
     */
    private DocumentAdapter adapter;
    private final RecyclerView recyclerView;
    /**
     * Row from the last onItemClick; confirmDownload collapses this row rather than looking up the
     * document's own view.
     */
    private View currentView;

    public DocumentListPresenter(Activity activity, UserSession session, Category category, CompanyArea companyArea, RecyclerView recyclerView, DocumentaryPresenter loadingView) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.session = session;
        this.loadingView = loadingView;
        this.companyArea = companyArea;
        // Every local-copy check, URI and delete goes through this cache, keyed by the document's
        // cache name.
        fileStorage = new DocumentCache(activity);
    }

    /**
     * Linear scan by URL that skips null entries and returns the first match, or -1 if none
     * matches; with images [a, b] and url b it returns 1.
     */
    private int findMultimediaIndex(String url) {
        for (int i = 0; i < multimediaFiles.size(); i++) {
            MultimediaFile multimediaFile = multimediaFiles.get(i);
            if (multimediaFile != null && multimediaFile.getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    private void collapseOptions(final View view) {
        final RelativeLayout relativeLayout = view.findViewById(R.id.layout);
        final LinearLayout linearLayout = view.findViewById(R.id.layout_options);
        final LinearLayout optionsContainer = view.findViewById(R.id.layout_options_container);
        // Runs from the panel's current height H to H - (H - R), which reduces to the row layout's
        // height R; with H = 180 and R = 120 the panel shrinks to 120 px.
        ValueAnimator animator = ValueAnimator.ofInt(linearLayout.getMeasuredHeight(), linearLayout.getMeasuredHeight() - (linearLayout.getMeasuredHeight() - relativeLayout.getMeasuredHeight()));
        animator.addUpdateListener(valueAnimator -> updateHeight(linearLayout, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Once collapsed, the row gets all four corners rounded, and the panel is hidden
                // with its buttons made unclickable so hidden options cannot be tapped.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setCornerRadius(4.0f);
                gradientDrawable.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});
                relativeLayout.setBackground(gradientDrawable);
                linearLayout.setVisibility(View.INVISIBLE);
                DocumentListPresenter.this.setChildrenClickable(optionsContainer, false);
            }
        });
        animator.setDuration(400L);
        animator.start();
    }

    /**
     * Handler for the onShare confirmation: requests mark-as-viewed, collapses the last tapped row
     * and closes the dialog.
     */
    private void confirmDownload(Document document, DialogInterface dialogInterface, int i) {
        markAsViewed(document);
        collapseOptions(currentView);
        dialogInterface.dismiss();
    }

    /**
     * Removes the cached copy, then closes the dialog; the list is redrawn only if removeLocalCopy
     * saw the delete succeed.
     */
    private void confirmDeleteLocal(Document document, DialogInterface dialogInterface, int i) {
        removeLocalCopy(document);
        dialogInterface.dismiss();
    }

    /**
     * Writes the animator's current int value into the panel's layout height on each frame of the
     * collapse.
     */
    private static void updateHeight(LinearLayout linearLayout, ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = intValue;
        linearLayout.setLayoutParams(layoutParams);
    }

    // Folders open a nested documentary area; other items toggle their options panel.
    private void onItemClick(View view, Document document) {
        // Stored before branching so that confirmDownload can later collapse this row.
        currentView = view;
        if (document.isFolder()) {
            // Passes the current category, the area and the folder's external id to the new
            // screen, which then lists that folder's contents.
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra(StringDecoder.decode(-415265452692198L), this.category);
            intent.putExtra(StringDecoder.decode(-415304107397862L), this.companyArea);
            intent.putExtra(StringDecoder.decode(-415359941972710L), document.getExternalId());
            activity.startActivity(intent);
        } else if (document.isOptionsVisible()) {
            document.setOptionsVisible(false);
            collapseOptions(view);
        } else {
            document.setOptionsVisible(true);
            expandOptions(view);
        }
    }

    /**
     * Same as updateHeight, but each frame also makes the panel visible, since collapseOptions
     * leaves it INVISIBLE.
     */
    private static void updateHeightAndShow(LinearLayout linearLayout, ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = intValue;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a share intent for the cached local copy and wraps it in a chooser.
     */
    private void shareDocument(Document document) {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Intent intent = new Intent(StringDecoder.decode(-413156623749862L));
        // The MIME type is looked up from the extension of the document URL. If it returns null,
        // setType(null) is used.
        String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(document.getUrl()));
        // Points at the local cache entry, not the remote URL, so the share sends the stored file.
        Uri uri = fileStorage.getUri(document.getNameCache());
        try {
            intent.setType(mimeTypeFromExtension);
            intent.putExtra(StringDecoder.decode(-413272587866854L), Uri.parse(uri.toString()));
            intent.putExtra(StringDecoder.decode(-413392846951142L), StringDecoder.decode(-413517401002726L));
            intent.putExtra(StringDecoder.decode(-413586120479462L), StringDecoder.decode(-413697789629158L));
            activity.startActivity(Intent.createChooser(intent, StringDecoder.decode(-413766509105894L)));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, StringUtils.translate(StringDecoder.decode(-413813753746150L)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hands both the remote URL and the cache URI to DocumentOpener.
     */
    private void downloadDocument(Document document) {
        Uri uri = fileStorage.getUri(document.getNameCache());
        new DocumentOpener(activity).openDocument(document.getUrl(), uri);
        // The open is reported to the server only for documents without an external id, the same
        // rule used in openMultimedia, showDocumentDialog and onEdit; the reply comes back to this
        // class as the SilentCallback.
        if (TextUtils.isEmpty(document.getExternalId())) {
            SilentService.requestSilently(UrlBuilder.documentOpenedUrl(session.getToken(), document.getId(), DeviceInfo.getDeviceId(activity), DeviceInfo.getLanguage(activity)), this);
        }
    }

    /**
     * Opens the gallery on the whole image list, starting at this document's position in it; that
     * position is -1 when no image has the same URL.
     */
    private void openMultimedia(Document document) {
        int index = findMultimediaIndex(document.getUrl());
        FullScreenImageGalleryActivity.openWithFiles(activity, multimediaFiles, null, false, index, 0);
        if (TextUtils.isEmpty(document.getExternalId())) {
            SilentService.requestSilently(UrlBuilder.documentOpenedUrl(session.getToken(), document.getId(), DeviceInfo.getDeviceId(activity), DeviceInfo.getLanguage(activity)), this);
        }
    }

    private void expandOptions(final View view) {
        final RelativeLayout relativeLayout = view.findViewById(R.id.layout);
        final LinearLayout linearLayout = view.findViewById(R.id.layout_options);
        final LinearLayout optionsContainer = view.findViewById(R.id.layout_options_container);
        // The target H + (44dp - (H - R)) reduces to R + 44dp; with R = 120 px and 44 dp = 132 px
        // at 3x density, the panel grows to 252 px.
        ValueAnimator animator = ValueAnimator.ofInt(linearLayout.getMeasuredHeight(), linearLayout.getMeasuredHeight() + (DeviceInfo.dpToPx(44) - (linearLayout.getMeasuredHeight() - relativeLayout.getMeasuredHeight())));
        animator.addUpdateListener(valueAnimator -> updateHeightAndShow(linearLayout, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the top corners are rounded so the row joins the panel below it, and the
                // buttons become clickable only when the animation ends.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setCornerRadius(4.0f);
                gradientDrawable.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f});
                relativeLayout.setBackground(gradientDrawable);
                DocumentListPresenter.this.setChildrenClickable(optionsContainer, true);
            }
        });
        animator.setDuration(400L);
        animator.start();
    }

    /**
     * The adapter position is looked up by id so the callback can flip the right row; both URL
     * builders get the constant 5 as their second argument.
     */
    private void toggleFavourite(Document document) {
        String id = document.getId();
        int indexOfDocument = adapter.getPositionById(document.getId());
        if (document.isFavourite()) {
            removeFavourite(id, 5, indexOfDocument);
        } else {
            addFavourite(id, 5, indexOfDocument);
        }
    }

    /**
     * The Bundle carries the row position to onItemWithBundleLoaded, which toggles that row; the
     * loading view ends there or in failureCall.
     */
    private void addFavourite(String documentId, int i, int position) {
        String url = UrlBuilder.addFavouriteUrl(session.getToken(), documentId, i, StringDecoder.decode(-414814481126118L), DeviceInfo.getDeviceId(activity), DeviceInfo.getLanguage(activity));
        loadingView.startLoading(StringUtils.translate(StringDecoder.decode(-414818776093414L)), false);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-414848840864486L), position);
        ItemWithBundleLoader.loadItemWithBundle(url, bundle, this);
    }

    /**
     * Same flow as addFavourite, but through LoadAttachment, so the result arrives in
     * onAttachmentLoaded with the same position.
     */
    private void removeFavourite(String documentId, int i, int position) {
        String url = UrlBuilder.removeFavouriteUrl(session.getToken(), documentId, i, DeviceInfo.getDeviceId(activity), DeviceInfo.getLanguage(activity));
        loadingView.startLoading(StringUtils.translate(StringDecoder.decode(-414904675439334L)), false);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-414943330144998L), position);
        LoadAttachment.request(url, bundle, this);
    }

    @Override
    public void onDocumentDetails(Document document) {
        shareDocument(document);
        adapter.notifyDataSetChanged();
    }

    // Carries the options-panel state of previously shown documents over to the new list.
    private void restoreOptionsVisibility(ArrayList<Document> documents) {
        if (savedDocuments.size() > 0) {
            for (int i = 0; i < documents.size(); i++) {
                for (int j = 0; j < savedDocuments.size(); j++) {
                    if (Objects.equals(documents.get(i).getId(), savedDocuments.get(j).getId())) {
                        documents.get(i).setOptionsVisible(savedDocuments.get(j).isOptionsVisible());
                    }
                }
            }
        }
    }

    /**
     * Sends the id and the external id to the mark-as-viewed URL and shows the loading view; the
     * result arrives in onObjectLoaded or failureCall.
     */
    public void markAsViewed(Document document) {
        String url = UrlBuilder.markAsViewedUrl(session.getToken(), document.getId(), document.getExternalId(), DeviceInfo.getDeviceId(activity), DeviceInfo.getLanguage(activity));
        loadingView.startLoading(StringUtils.translate(StringDecoder.decode(-413860998386406L)), false);
        ObjectService.requestObject(url, this);
    }

    @Override
    public void onObjectLoaded(ApiResponse apiResponse) {
        loadingView.finishLoading();
        // A snapshot is taken before refresh so the next setDocuments can restore which panels were
        // open.
        savedDocuments.clear();
        savedDocuments.addAll(adapter.getData());
        loadingView.refresh();
    }

    /**
     * A failed delete leaves the list as it is, with no message shown.
     */
    private void removeLocalCopy(Document document) {
        if (fileStorage.delete(document.getNameCache())) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode 100 picks the first message, and any other mode picks the second plus a suffix. Mode is
     * also passed to DocumentDialog. On confirm, the open is reported (no external id only), and
     * then the DocumentDialog opens with this class as its listener.
     */
    private void showDocumentDialog(final Document document, final int mode) {
        String message = mode == 100 ? StringUtils.translate(StringDecoder.decode(-412890335777510L)) : StringUtils.translate(StringDecoder.decode(-412984825058022L)) + StringDecoder.decode(-413049249567462L);
        DialogUtils2.showConfirmDialog((BaseActivity) activity, StringUtils.translate(StringDecoder.decode(-413057839502054L)), message, StringUtils.translate(StringDecoder.decode(-413096494207718L)), StringUtils.translate(StringDecoder.decode(-413126558978790L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (TextUtils.isEmpty(document.getExternalId())) {
                    SilentService.requestSilently(UrlBuilder.documentOpenedUrl(DocumentListPresenter.this.session.getToken(), document.getId(), DeviceInfo.getDeviceId(DocumentListPresenter.this.activity), DeviceInfo.getLanguage(DocumentListPresenter.this.activity)), DocumentListPresenter.this);
                }
                new DocumentDialog(DocumentListPresenter.this.activity, document, DocumentListPresenter.this, mode).show();
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void setDocuments(CategoryDocuments categoryDocuments) {
        // Replaced first, so a newly built adapter and later onDownload calls use the category
        // from this response.
        category = categoryDocuments.getCategory();
        // Restoring flags and rebuilding the image list both work on the same list object the
        // adapter will hold, before any row is bound.
        restoreOptionsVisibility(categoryDocuments.getDocuments());
        buildMultimediaList(categoryDocuments.getDocuments());
        // The adapter is created once and attached to the RecyclerView; later loads only swap its
        // data. clickListener must therefore be set before the first setDocuments to reach the
        // adapter.
        if (this.adapter == null) {
            DocumentAdapter documentAdapter = new DocumentAdapter(activity, session, categoryDocuments.getDocuments(), companyArea, category, this, clickListener, (view, document) -> onItemClick(view, document));
            this.adapter = documentAdapter;
            recyclerView.setAdapter(documentAdapter);
            return;
        }
        // The existing adapter keeps the listeners it was built with; only its rows change.
        this.adapter.setData(categoryDocuments.getDocuments());
    }

    @Override
    public void onAttachmentLoaded(ApiResponse apiResponse, Bundle bundle) {
        adapter.toggleFavourite(bundle.getInt(StringDecoder.decode(-415209618117350L)));
        loadingView.finishLoading();
    }

    /**
     * Changes only direct children; views nested deeper keep their clickable state.
     */
    private void setChildrenClickable(LinearLayout linearLayout, boolean clickable) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setClickable(clickable);
        }
    }

    @Override
    public void onDownload(Document document, String remoteName, String localName) {
        String url = UrlBuilder.downloadUrl(session.getToken(), document.getId(), category.getId(), document.getExternalId(), remoteName, localName, DeviceInfo.getDeviceId(activity), DeviceInfo.getLanguage(activity));
        loadingView.startLoading(StringUtils.translate(StringDecoder.decode(-414303380017894L)), false);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-414337739756262L), remoteName);
        bundle.putString(StringDecoder.decode(-414363509560038L), document.getName());
        ItemService.requestItem(url, bundle, this);
    }

    /**
     * Fresh list on every call, holding image-type documents in list order, so a gallery index
     * counts images only; for rows [pdf, jpg, png] the png is index 1.
     */
    private void buildMultimediaList(ArrayList<Document> documents) {
        multimediaFiles = new ArrayList<>();
        for (Document document : documents) {
            if (AppUtils.isImageExtension(document.getType())) {
                multimediaFiles.add(new MultimediaFile(document.getUrl(), document.getType(), true));
            }
        }
    }

    @Override
    public void onDelete(Document document) {
        if (fileStorage.exists(document.getNameCache())) {
            DialogUtils2.showConfirmDialog((BaseActivity) activity, StringUtils.translate(StringDecoder.decode(-414118696424166L)), StringUtils.translate(StringDecoder.decode(-414148761195238L)), StringUtils.translate(StringDecoder.decode(-414204595770086L)), StringUtils.translate(StringDecoder.decode(-414234660541158L)), (dialogInterface, i) -> confirmDeleteLocal(document, dialogInterface, i));
        } else {
            showDocumentDialog(document, 100);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        ((BaseActivity) this.activity).handleError(e);
        this.loadingView.finishLoading();
    }

    @Override
    public void onEdit(Document document) {
        if (AppUtils.isImageExtension(document.getType())) {
            openMultimedia(document);
        } else if (this.fileStorage.exists(document.getNameCache())) {
            downloadDocument(document);
        } else {
            if (TextUtils.isEmpty(document.getExternalId())) {
                SilentService.requestSilently(UrlBuilder.documentOpenedUrl(this.session.getToken(), document.getId(), DeviceInfo.getDeviceId(this.activity), DeviceInfo.getLanguage(this.activity)), this);
            }
            Intent intent;
            // Documents that can't be downloaded and whose URL contains a fixed substring open in
            // the in-app PdfViewActivity; everything else goes to an external app through a URL
            // intent.
            if (!document.isCanDownload() && document.getUrl().contains(StringDecoder.decode(-413925422895846L))) {
                intent = new Intent(this.activity, PdfViewActivity.class);
                intent.putExtra(StringDecoder.decode(-413946897732326L), document.getUrl());
                intent.putExtra(StringDecoder.decode(-413981257470694L), document.getName());
            } else {
                intent = new Intent(StringDecoder.decode(-414002732307174L), Uri.parse(document.getUrl()));
            }
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void onOpen(Document document) {
        if (document.isFavourite()) {
            promptRemoveFavourite(document);
        } else {
            toggleFavourite(document);
        }
    }

    @Override
    public void deliverItem(ApiResponse apiResponse, Bundle bundle) {
        loadingView.finishLoading();
        DialogUtils2.showMessageDialog((BaseActivity) activity, bundle.getString(StringDecoder.decode(-414999164719846L)), StringUtils.translate(StringDecoder.decode(-415037819425510L)) + StringDecoder.decode(-415119423804134L) + bundle.getString(StringDecoder.decode(-415128013738726L)));
    }

    private void confirmRemoveFavourite(Document document, DialogInterface dialogInterface, int i) {
        toggleFavourite(document);
    }

    /**
     * Shows a one-button dialog; pressing it toggles the favourite, which at this point removes
     * it.
     */
    private void promptRemoveFavourite(final Document document) {
        DialogUtils2.showSingleActionDialog((BaseActivity) activity, StringUtils.translate(StringDecoder.decode(-414582552892134L)), StringUtils.translate(StringDecoder.decode(-414659862303462L)), StringUtils.translate(StringDecoder.decode(-414784416355046L)), (dialogInterface, i) -> confirmRemoveFavourite(document, dialogInterface, i));
    }

    @Override
    public void onDocumentShare(Document document) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemWithBundleLoaded(ApiResponse apiResponse, Bundle bundle) {
        adapter.toggleFavourite(bundle.getInt(StringDecoder.decode(-415153783542502L)));
        loadingView.finishLoading();
    }

    @Override
    public void setItemClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void onShare(final Document document) {
        DialogUtils2.showConfirmDialog((BaseActivity) activity, StringUtils.translate(StringDecoder.decode(-414402164265702L)), StringUtils.translate(StringDecoder.decode(-414432229036774L)), StringUtils.translate(StringDecoder.decode(-414522423349990L)), StringUtils.translate(StringDecoder.decode(-414552488121062L)), (dialogInterface, i) -> confirmDownload(document, dialogInterface, i));
    }

    @Override
    public void onMenuClick(Document document, View view) {
        // Builds the popup with the document's name and id; no reference to it is kept here.
        new OptionsPopup(activity, view, StringDecoder.decode(-414264725312230L), document.getName(), null, document.getId(), false);
    }

    @Override
    public void onDocumentFilter(String message) {
        // Shows the given message under a translated title.
        DialogUtils2.showMessageDialog((BaseActivity) activity, StringUtils.translate(StringDecoder.decode(-413899653092070L)), message);
    }
}
