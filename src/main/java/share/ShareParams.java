package share;

import android.view.View;

import app.response.LinkPreview;

/**
 * What a media view needs to show a shared link: the url, its preview when already known, where
 * to keep a loaded preview, whether to hide the preview image and what a tap does.
 */
public class ShareParams {

    private final String url;
    private final LinkPreview linkPreview;
    private final ShareCallback callback;
    /**
     * True hides only the preview's image, not the rest of the preview.
     */
    private final boolean imageHidden;
    private final View.OnClickListener clickListener;

    /**
     * Values are kept as given. linkPreview may be null when no preview is known yet, and callback
     * is then where a loaded one is stored.
     */
    public ShareParams(String url, LinkPreview linkPreview, ShareCallback callback, boolean imageHidden,
                       View.OnClickListener clickListener) {
        this.url = url;
        this.linkPreview = linkPreview;
        this.callback = callback;
        this.imageHidden = imageHidden;
        this.clickListener = clickListener;
    }

    public String getUrl() {
        return url;
    }

    public LinkPreview getLinkPreview() {
        return linkPreview;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public boolean isImageHidden() {
        return imageHidden;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
