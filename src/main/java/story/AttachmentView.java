/*
 * A LinearLayout that shows an AdditionalInfo's attachments: a media post and a document row. Each
 * part is hidden when its URL is empty, and all binding happens once, from the constructor. The
 * media preview comes from a cache: the URL maps to a cache key, the stored string is parsed into
 * a LinkPreview, and the share callback writes values back into that cache. A tap tells the
 * listener first, then opens the document or resolves the link.
 */
package story;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.AttachmentViewBinding;
import app.documents.DocumentOpener;
import app.links.LinkTarget;
import app.response.LinkPreview;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.links.LinkActionHandler;

import share.ShareCallback;
import share.ShareParams;

import strings.StringDecoder;

public class AttachmentView extends LinearLayout implements ShareCallback {

    private static final String LOG_TAG = StringDecoder.decode(-182035843617510L);
    Activity activity;
    private AdditionalInfo additionalInfo;
    private AttachmentListener listener;
    private SecureCacheDatabase dataManager;
    private LinkActionHandler helper;
    private AttachmentViewBinding binding;
    private boolean showTitle  = true;
    private boolean readOnly = false;

    public AttachmentView(Activity activity, AdditionalInfo additional, AttachmentListener
            listener, boolean
                              showTitle, boolean readOnly) {
        super(activity);
        this.activity = activity;
        this.additionalInfo = additional;
        this.listener = listener;
        // Cache used both to read media previews and to store values that share() receives.
        this.dataManager = SecureCacheDatabase.getInstance(activity);
        this.showTitle = showTitle;
        this.readOnly = readOnly;
        initView();
    }

    /**
     * Bind view from document
     */
    private void bindDocument() {
        String documentName = additionalInfo.getDocumentName();
        String documentUrl = additionalInfo.getDocumentUrl();

        // A null or empty document URL hides the document row.
        if (TextUtils.isEmpty(documentUrl)) {
            binding.documentContainer.setVisibility(GONE);
        } else {
            binding.documentContainer.setVisibility(VISIBLE);
            
            if (getContext() != null) {
                // Takes the text after the last match of a separator and lowercases it. With no
                // match, lastIndexOf returns -1, so the whole URL is used.
                String nameExtension = documentUrl.substring(documentUrl.lastIndexOf(StringDecoder.decode(-181490382770918L)) + 1).toLowerCase();
                // Fills that extension into a URL template for the icon and shows a placeholder
                // drawable while the icon loads.
                ImageLoader.with(getContext().getApplicationContext())
                        .load(AppUtils.replacePlaceholder(StringDecoder.decode(-181498972705510L), nameExtension))
                        .placeholder(getContext().getResources().getDrawable(2131231466)).into(binding.documentIcon);

            }
            binding.documentLabel.setText(documentName);
            binding.documentContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified before the document is opened.
                    listener.onDocumentOpening();
                    openDocument(documentUrl);
                }
            });
        }
    }

    /**
     * Bind view from media
     */
    private void bindMedia() {
        String url = additionalInfo.getUrl();

        if (TextUtils.isEmpty(url)) {
            binding.mediaContainer.setVisibility(GONE);
        } else {
            binding.mediaContainer.setVisibility(VISIBLE);
            // The preview may be null when the cached value is missing or can't be parsed.
            LinkPreview preview = parseMedia(url);
            // Clears any earlier post so that the container holds only one.
            binding.mediaContainer.removeAllViews();
            MediaPost post = new MediaPost(activity);
            // The activity must be an AppCompatActivity, because its lifecycle is handed to the
            // post.
            post.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            // This view is passed as the share callback, so values from MediaPost reach the cache
            // through share().
            post.bindMedia(false, new ShareParams(url, preview, this, readOnly, view -> onMediaClick(url, view)));
            binding.mediaContainer.addView(post);

        }

    }

    /**
     * Parse media url
     *
     * @param url
     * @return LinkPreview
     */
    private LinkPreview parseMedia(String url) {
        LinkPreview parse = null;
        // Reads the string cached under this URL's key rather than building a URL.
        final String hash = buildUrl(url);
        try {
            parse = ResponseParser.parseLinkPreview(hash);
        } catch (HappyException e) {
            // A parse failure is logged and null is returned.
            Logger.error(StringDecoder.decode(-181752375775974L), StringDecoder.decode(-181825390220006L), e);
        }
        return parse;
    }

    /**
     * Initial view binding action
     */
    private void initView() {
        // The inflater comes from a system-service lookup. Inflating with attachToRoot true adds
        // the layout to this view.
        binding = AttachmentViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-181421663294182L)), this, true);
        if (showTitle) {
            binding.title.setVisibility(VISIBLE);
        } else {
            binding.title.setVisibility(GONE);
        }
        binding.title.setTextColor(AppUtils.primaryColor);
        // The binding must exist before either part is bound. The helper is only used when the
        // media is tapped, so creating it last is enough.
        bindMedia();
        bindDocument();
        initHelper();
    }

    /**
     * Manage link action from link actor
     *
     * @param result
     */
    private void handleLink(LinkTarget result) {
        // URLs that contain a certain marker are opened through UniversalLink redirection; all
        // others are opened as documents.
        if(result.getUrl().contains(StringDecoder.decode(-181911289565926L))) {
            UniversalLink link = new UniversalLink(StringDecoder.decode(-182031548650214L), result.getUrl());
            link.redirection(activity);
        } else {
            openDocument(result.getUrl());
        }
    }

    /**
     * Click actions when media has been clicked
     *
     * @param url
     * @param view
     */
    private void onMediaClick(String url, View view) {
        listener.onMediaLoading();
        // The helper resolves the URL and passes its LinkTarget result to handleLink.
        helper.resolve((LinkTarget result) -> handleLink(result), url);
    }

    /**
     * Try to open specific URL
     *
     * @param url
     */
    private void openDocument(String url) {
        // The cast holds because the context is the activity given to the constructor.
        DocumentOpener opener = new DocumentOpener((Activity) getContext());
        opener.openUrl(url);
    }

    /**
     * Return the user data
     *
     * @return UserSession
     */
    private UserSession getUserData() {
        return UserSession.getInstance(activity);
    }

    /**
     * Return value from dataManager based on key
     *
     * @param key
     * @return String
     */
    private String buildUrl(String key) {
        // The URL is turned into a cache key with CacheKeys.keyFor before the read.
        return dataManager.readValue(CacheKeys.keyFor(key));
    }

    /**
     * Initialize helper
     */
    private void initHelper() {
        helper = new LinkActionHandler(activity);
    }

    @Override
    public void share(String key, String value) {
        saveValue(key, value);
    }

    /**
     * Stores the value under the given key.
     */
    public void saveValue(String key, String value) {
        // storeValue takes the value first and the key second.
        dataManager.storeValue(value, key);
    }
}
