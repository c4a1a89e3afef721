/*
 * Renders one post's media into an inflated container. bindMedia reads the post URL and picks one
 * of four modes: an embedded YouTube player, an embed page in a WebView, an image or video preview
 * through showImages, or a ShareView card; showImages and showStory fill the same container
 * directly. bindMedia, showImages and showStory each call releasePlayers and clear the container
 * first, and the fields youTubePlayerView, youTubePlayer and webView track whatever player is
 * live. Thumbnails carry a type code, 333 or 334, that showMedia uses to swap in the matching
 * player when the play icon is tapped. Vimeo thumbnail URLs are fetched as text through
 * TextRequest and cached in SecureCacheDatabase, and onMeasure sizes the view while autoSize is
 * on.
 */
package com.valtevel.woworker.customviews;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.media_view.MediaView;
import com.valtevel.woworker.customviews.share.ShareView;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.FullScreenActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;

import app.base.BaseActivity;
import app.binding.MediaPostBinding;
import app.dialog.DialogUtils2;
import app.remote.calls.TextRequest;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import share.ShareParams;
import playerui.CustomPlayerUi;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import strings.StringDecoder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import wall.documentary.DocumentMenuListener;

/**
 * Of the DocumentMenuListener callbacks, only onDocumentFilter does anything here;
 * TextRequest.TextCallback receives the text requested in showVimeo.
 */
public class MediaPost extends LinearLayout implements DocumentMenuListener, TextRequest.TextCallback {

    /**
     * Holds the container and caption; every mode adds its children to views.container.
     */
    private PostViews views;
    private ShareView shareView;
    /**
     * Non-null only while an embed page is showing; releasePlayers destroys it, and onMeasure
     * resizes it to the 16:9 height.
     */
    private WebView webView;
    private Activity activity;
    /**
     * A new player view is made for each showYouTubeVideo call. youTubePlayer stays null until
     * onReady fires, and pause uses that to choose between pausing and releasing.
     */
    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer youTubePlayer;
    private ArrayList<ImageSize> imageSizes;
    private MediaPostHelper helper;
    /**
     * Optional lifecycle from setLifecycle; when it is null, the player observes the hosting
     * AppCompatActivity's lifecycle instead.
     */
    private Lifecycle lifecycle;
    /**
     * Records which lifecycle the current player was added to, so releasePlayers removes the
     * observer from that same one; it is also passed to loadOrCueVideo.
     */
    private Lifecycle observedLifecycle;
    /**
     * Last playback position reported by the player, sent as an extra by openFullScreen.
     */
    private float currentSecond = 0;
    private SecureCacheDatabase storage;

    /**
     * centerCrop and cropMode are passed unchanged to every MediaView.setMedia call.
     */
    private boolean centerCrop = false;
    private int cropMode = 0;
    /**
     * Cleared by the share and story modes and never set back to true here; once it is false,
     * onMeasure keeps the superclass measurement.
     */
    private boolean autoSize = true;
    private int downloadDisabled = 0;

    /**
     * Set only by enableCaption; while it is false, showLink hides the caption.
     */
    private boolean showCaption = false;

    /**
     * initViews runs before activity is assigned, so the MediaPostHelper helper is built with a null
     * activity.
     */
    public MediaPost(Activity activity) {
        super(activity);
        initViews();
        this.activity = activity;

        // storage must be set before bindMedia or showVimeo runs, since both read from it.
        storage = SecureCacheDatabase.getInstance(activity);
    }

    public MediaPost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Throws ClassCastException when the view is inflated from a context that is not an
        // Activity.
        this.activity = (Activity) context;

        storage = SecureCacheDatabase.getInstance(context);
    }

    private void initViews() {
        // The attach flag is true, so the layout's container and caption become children of this
        // LinearLayout.
        MediaPostBinding binding = MediaPostBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-183551967072998L)), this, true);
        helper = new MediaPostHelper(activity);

        // Full width with wrap-content height; onMeasure may replace the height.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        views = new PostViews(binding);
    }

    /**
     * Wraps each URL as a MultimediaFile named from the URL, so a tap anywhere on the MediaView
     * opens the gallery with all of them.
     */
    private void bindImageClicks(ArrayList<String> images, MediaView mediaView) {

        // Build files
        ArrayList<MultimediaFile> imageFiles = new ArrayList<>();
        for (String image : images) {
            imageFiles.add(new MultimediaFile(image, AppUtils.extractFileName(image), true));
        }

        // Bind clicks
        mediaView.setOnClickListener((view) -> openGallery(imageFiles, mediaView, view));
    }

    /**
     * Builds a fresh player view, adds it as an observer of a lifecycle, adds it to the container,
     * and loads the video only once the iframe reports ready.
     */
    private void showYouTubeVideo(String url) {
        // Add youtube to activity
        youTubePlayerView = new YouTubePlayerView(getContext());
        youTubePlayerView.setId(9440567);
        if (lifecycle != null) {
            lifecycle.addObserver(youTubePlayerView);
            observedLifecycle = lifecycle;
        } else {
            // If no lifecycle was set and the host is not an AppCompatActivity, this cast throws
            // ClassCastException.
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.getLifecycle().addObserver(youTubePlayerView);
            observedLifecycle = appCompatActivity.getLifecycle();
        }
        views.container.addView(youTubePlayerView);

        // Get video id and time
        String finalVideoId = extractYoutubeId(url);
        // Start offset in seconds taken from the URL's time parameter, or 0 when that parameter is
        // absent.
        int finalStartTime = parseStartTimeSeconds(url);

        // Configure player
        youTubePlayerView.setEnableAutomaticInitialization(false);

        AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);
                // Keeps the latest position for openFullScreen.
                currentSecond = second;
            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // using pre-made custom ui
                CustomPlayerUi playerUiController = new CustomPlayerUi(youTubePlayerView, youTubePlayer);
                // The custom UI is attached before the full-screen button is looked up. The
                // listener gets the video id rather than the URL, and openFullScreen sends that id
                // as its url extra.
                youTubePlayerView.setCustomPlayerUi(playerUiController.getRootView());

                setOnFullScreenClickListener(finalVideoId);

                // Stored so that pause can pause playback instead of releasing the view.
                MediaPost.this.youTubePlayer = youTubePlayer;
                // The library uses the lifecycle state to choose between playing and only cueing
                // the video; either way it starts at finalStartTime.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, observedLifecycle, finalVideoId, finalStartTime);
            }
        };

        // controls(0) hides the iframe's own controls, which leaves only the custom UI.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
            .controls(0)
            .build();

        // Initialize
        youTubePlayerView.initialize(listener, options);
    }

    /**
     * Type 333 makes a tap on the play icon open the embedded YouTube player for the post URL.
     */
    private void showYoutubeThumbnail(ShareParams params, String thumbnailUrl) {
        showThumbnail(params.getUrl(), thumbnailUrl, 333, R.drawable.wallcell_icon_play_youtube, null);
    }

    /**
     * Uses the cached thumbnail URL for this id when one exists. Otherwise it requests vimeoUrl as
     * text and carries on in onTextLoaded or onTextFailed, with the post URL and id stored in the
     * Bundle.
     */
    private void showVimeo(String postUrl, String vimeoUrl, String vimeoId) {
        String cachedValue = this.storage.readValue(CacheKeys.keyFor(vimeoId));

        // TextUtils.isEmpty treats both null and an empty stored value as a cache miss.
        if (TextUtils.isEmpty(cachedValue)) {
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-184389485695718L), postUrl);
            args.putString(StringDecoder.decode(-184423845434086L), vimeoId);
            TextRequest.fetchText(vimeoUrl, args, this);
        } else {
            showThumbnail(postUrl, cachedValue, 334, R.drawable.wallcell_icon_play_vimeo, null);
        }
    }

    /**
     * Loads the address from buildEmbedUrl into a new WebView created on the application context;
     * full-screen video is handled by FullScreenChromeClient.
     */
    private void showWebView(String url) {
        String newUrl = buildEmbedUrl(url);

        // Get web view
        webView = new WebView(getContext().getApplicationContext());

        // CONFIG
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.setWebChromeClient(new FullScreenChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // The request-based overload is called from API 21 on, and the string overload below
            // serves earlier levels; both reload the link in this same view and return true.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            // Force links to be opened inside WebView and not in Default Browser
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        // Loading starts before the view is added; because webView is now non-null, onMeasure will
        // give it this view's width and the 16:9 height.
        webView.loadUrl(newUrl);

        // Add to view
        views.container.addView(webView);
    }

    /**
     * Builds the embed address in one of two forms. When the URL contains a marker, the second
     * path segment is the user and the third, if present, the hash, so a path /a/b/c gives user b
     * and hash c. Otherwise the first piece from firstPathSegment is the id. A marked URL with
     * fewer than two path segments throws IndexOutOfBoundsException.
     */
    private String buildEmbedUrl(String url) {
        // Format url
        String newUrl = "";
        if (url.contains(StringDecoder.decode(-184518334714598L))) {
            Uri uri = Uri.parse(url);
            List<String> segments = uri.getPathSegments();

            String user = segments.get(1);
            // Default hash, used when the path has only two segments.
            String hash = StringDecoder.decode(-184544104518374L);
            if (segments.size() > 2) {
                hash = segments.get(2);
            }

            newUrl = StringDecoder.decode(-184548399485670L) + user + StringDecoder.decode(-184655773668070L) + hash;
        } else {
            String id = firstPathSegment(url);

            newUrl = StringDecoder.decode(-184690133406438L) + id + StringDecoder.decode(-184827572359910L);
        }

        return newUrl;
    }

    /**
     * Shows a single thumbnail URL in a MediaView with a centred play icon on top. Only the icon
     * is clickable, and a tap hands the type code and original URL to showMedia, which replaces
     * the thumbnail with the matching player.
     */
    private void showThumbnail(String originalUrl, String url, int type, int icon, Bundle data) {
        MediaView mediaView = new MediaView(getContext());
        mediaView.setBackground(getResources().getDrawable(R.drawable.bg_images));
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        mediaView.setMedia(images, centerCrop, cropMode, false);

        ImageView iconView = new ImageView(getContext());
        iconView.setImageDrawable(getContext().getResources().getDrawable(icon));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the centring rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // Set params
        iconView.setLayoutParams(params);

        // Add views
        RelativeLayout container = new RelativeLayout(getContext());
        container.addView(mediaView);
        container.addView(iconView);
        views.container.addView(container);

        // Bind click
        iconView.setOnClickListener((view) -> showMedia(type, originalUrl, view));

        // Makes the container visible in case it was hidden.
        views.container.setVisibility(VISIBLE);
    }

    /**
     * After enableCaption, the caption shows the raw URL and opens it on tap; otherwise the
     * caption is hidden.
     */
    private void showLink(String url) {
        if (showCaption) {
            views.caption.setVisibility(VISIBLE);
            views.caption.setText(url);

            views.caption.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceInfo.openUrl(activity, url);
                }
            });
        } else {
            views.caption.setVisibility(GONE);
        }
    }

    /**
     * Puts the url argument and the last reported second into the intent for FullScreenActivity.
     * When called from the player, the url argument is the video id.
     */
    private void openFullScreen(String url, View view) {
        Intent intent = new Intent(activity, FullScreenActivity.class);
        intent.putExtra(StringDecoder.decode(-185944263856870L), url);
        intent.putExtra(StringDecoder.decode(-185982918562534L), currentSecond);
        youTubePlayerView.getDrawingTime();

        activity.startActivity(intent);
    }

    /**
     * Uses the same two-way split as buildEmbedUrl: the second path segment when the marker is
     * present, otherwise the first piece from firstPathSegment.
     */
    private String extractId(String url) {
        if (url.contains(StringDecoder.decode(-183959988966118L))) {
            Uri uri = Uri.parse(url);
            List<String> segments = uri.getPathSegments();

            return segments.get(1);
        } else {
            return firstPathSegment(url);
        }
    }

    /**
     * Opens the gallery at index 0, passing the MediaView's image view and forwarding
     * downloadDisabled unchanged.
     */
    private void openGallery(ArrayList<MultimediaFile> images, MediaView mediaView, View view) {
        FullScreenImageGalleryActivity.openWithFiles(activity, images, mediaView.getImageView(), true, 0, downloadDisabled);
    }

    /**
     * The comparison is strict, so square images count as landscape.
     */
    private boolean isPortrait(ImageSize imageSize) {
        return imageSize.getWidth() < imageSize.getHeight();
    }

    /**
     * Accepts a raw list that mixes ImageSize entries with plain URL strings; any other element
     * type throws ClassCastException. If at least one ImageSize is present, the MediaView gets
     * only the sizes and the plain strings are left out. Click binding always uses the full URL
     * list.
     */
    public void showImages(ArrayList images, boolean isLowRes) {
        // Reset on each call, so onMeasure sees only this list; exactly one size makes onMeasure
        // use that image's dimensions.
        imageSizes = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();

        // Remove
        MediaView mediaView = new MediaView(getContext());
        mediaView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_images, null));
        releasePlayers();
        views.container.removeAllViews();
        views.container.addView(mediaView);

        boolean isPortrait = false;
        for (Object object : images) {
            if (object instanceof ImageSize) {
                ImageSize imageSize = (ImageSize) object;

                urls.add(imageSize.getUrl());
                imageSizes.add(imageSize);
                // Overwritten for each ImageSize, so orientation follows the last sized image;
                // sizes 800x600 then 600x800 give portrait.
                isPortrait = isPortrait(imageSize);
            } else {
                urls.add((String) object);
            }
        }

        if (!imageSizes.isEmpty()) {
            mediaView.setMedia(imageSizes, centerCrop, cropMode, isPortrait);
        } else {
            mediaView.setMedia(urls, centerCrop, cropMode, isPortrait);
        }

        // Bind click if is not low resolution
        if (!isLowRes) {
            bindImageClicks(urls, mediaView);
        }
    }

    /**
     * Tears down any player and the thumbnail, then starts the player for the type code: 333
     * starts YouTube and 334 starts the embed WebView. Any other code leaves the container empty.
     */
    private void showMedia(int type, String url, View view) {
        releasePlayers();
        views.container.removeAllViews();
        if (type == 333) {
            showYouTubeVideo(url);
        } else if (type == 334) {
            showWebView(url);
        }
    }

    /**
     * The observer is removed from the lifecycle it was added to before the view is released.
     * Nulling the fields afterwards tells pause and onMeasure that no player is active.
     */
    private void releasePlayers() {
        if (youTubePlayerView != null) {
            if (observedLifecycle != null) {
                observedLifecycle.removeObserver(youTubePlayerView);
            }
            youTubePlayerView.release();
            youTubePlayerView = null;
            youTubePlayer = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Applies one replacement, splits the result on a regex separator and returns the first piece.
     * split returns an empty array only when the string consists solely of separator matches, and
     * only then is the fallback value returned.
     */
    private String firstPathSegment(String url) {
        url = url.replace(StringDecoder.decode(-185214119416550L), StringDecoder.decode(-185295723795174L));

        // Get id
        String[] urlSegments = url.split(StringDecoder.decode(-185300018762470L));

        return urlSegments.length > 0 ? urlSegments[0] : StringDecoder.decode(-185308608697062L);
    }

    /**
     * Returns seconds. A plain integer value is taken as is, with no unit scaling. Otherwise
     * hour, minute and second parts are summed in that order, so a value of 1h2m3s gives 3600 +
     * 120 + 3 = 3723. A malformed part throws NumberFormatException out of the catch
     * block.
     */
    private int parseStartTimeSeconds(String url) {
        int finalStartTime = 0;
        Uri uri = Uri.parse(url);
        // A missing or empty parameter leaves the result at 0.
        String startTimeValue = uri.getQueryParameter(StringDecoder.decode(-185312903664358L));

        if (!TextUtils.isEmpty(startTimeValue)) {
            try {
                finalStartTime = Integer.parseInt(startTimeValue);
            } catch (NumberFormatException e) {
                // Units are split off in order, and each remainder goes on to the next check; in
                // 1h2m3s, the text after the hour split is 2m3s.
                String userValue = startTimeValue;
                int temp;

                finalStartTime = 0;
                if (userValue.contains(StringDecoder.decode(-185321493598950L))) {
                    String[] values = userValue.split(StringDecoder.decode(-185330083533542L));
                    temp = Integer.parseInt(values[0]) * 60 * 60;

                    finalStartTime += temp;
                    // split drops trailing empty strings, so a value such as 1h yields one element
                    // and the remainder becomes empty.
                    userValue = values.length > 1 ? values[1] : "";
                }

                if (userValue.contains(StringDecoder.decode(-185338673468134L))) {
                    String[] values = userValue.split(StringDecoder.decode(-185347263402726L));
                    temp = Integer.parseInt(values[0]) * 60;

                    finalStartTime += temp;
                    userValue = values.length > 1 ? values[1] : "";
                }

                if (userValue.contains(StringDecoder.decode(-185355853337318L))) {
                    String[] values = userValue.split(StringDecoder.decode(-185364443271910L));
                    temp = Integer.parseInt(values[0]);

                    finalStartTime += temp;
                }
            }
        }

        return finalStartTime;
    }

    /**
     * Looks for an id only in URLs with the expected prefix. It first takes the regex's fifth
     * group if that group is exactly 11 characters, and otherwise, while videoId is still empty,
     * reads a query parameter. A null, blank or unprefixed URL returns the initial value.
     */
    public static String extractYoutubeId(String url) {
        String videoId = StringDecoder.decode(-185373033206502L);
        if (url != null && url.trim().length() > 0 && url.startsWith(StringDecoder.decode(-185377328173798L))) {
            // matches() requires the whole URL to fit the pattern, and case is ignored.
            Pattern compiledPattern = Pattern.compile(StringDecoder.decode(-185398803010278L), Pattern.CASE_INSENSITIVE);
            Matcher matcher = compiledPattern.matcher(url);
            if (matcher.matches()) {
                String capturedId = matcher.group(5);
                // 11 characters is the length of a YouTube video id, so a capture of any other
                // length is ignored.
                if (capturedId != null && capturedId.length() == 11)
                    videoId = capturedId;
            }

            // Fall back to the query parameter
            if (TextUtils.isEmpty(videoId)) {
                Uri uri = Uri.parse(url);
                String key = StringDecoder.decode(-185909904118502L);
                String queryValue = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(queryValue)) {
                    videoId = queryValue;
                }
            }
        }
        return videoId;
    }

    /**
     * Tests the post URL in this order: YouTube markers without the excluding one, then the Vimeo
     * marker, then a video file extension, and anything else becomes a share card. In the first
     * two branches, DeviceInfo.isAppInstalled on the stored value decides between the live player
     * and a thumbnail.
     */
    public void bindMedia(boolean isLowRes, ShareParams params) {
        // Two-step lookup: the last user id selects the cached value that is later checked with
        // isAppInstalled.
        String lastUserId = storage.readValue(CacheKeys.lastUserIdKey());
        String appPackage = storage.readValue(CacheKeys.userKey(lastUserId));

        // Remove
        releasePlayers();
        views.container.removeAllViews();
        if ((params.getUrl().contains(StringDecoder.decode(-183620686549734L)) || params.getUrl().contains(StringDecoder.decode(-183672226157286L))) && !params.getUrl().contains(StringDecoder.decode(-183710880862950L))) { // YouTube video
            if (DeviceInfo.isAppInstalled(getContext(), appPackage)) {
                showYouTubeVideo(params.getUrl());
            } else {
                String youtubeId = extractYoutubeId(params.getUrl());
                final String finalVideoId = youtubeId;
                // resolveThumbnail runs on a new thread, and loadThumbnailAsync posts the result
                // back to the UI thread.
                new Thread(() -> loadThumbnailAsync(finalVideoId, params)).start();
            }
        } else if (params.getUrl().contains(StringDecoder.decode(-183749535568614L))) { // Vimeo video
            if (DeviceInfo.isAppInstalled(getContext(), appPackage)) {
                showWebView(params.getUrl());
            } else {
                String videoId = extractId(params.getUrl());
                // The id fills a placeholder in the request URL; the text response is used as the
                // thumbnail URL.
                String url = AppUtils.replacePlaceholder(StringDecoder.decode(-183792485241574L), videoId);

                showVimeo(params.getUrl(), url, videoId);
            }
        } else if (AppUtils.isVideoExtension(params.getUrl())) { // Video file
            // A video file goes through showImages as a one-entry list, so the MediaView gets a
            // single URL, and the caption shows the link when captions are enabled.
            ArrayList<String> images = new ArrayList<>();
            images.add(params.getUrl());
            showImages(images, isLowRes);
            showLink(params.getUrl());
        } else { // Share
            // Remove
            autoSize = false;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            views.container.setLayoutParams(layoutParams);

            // Get current user
            UserSession user = UserSession.load(activity);
            // Without a stored session the container stays empty.
            if (user != null) {
                shareView = new ShareView(activity);
                shareView.loadContent(user.getImage(), params);

                // Add child
                views.container.addView(shareView);
            }
        }
    }

    /**
     * Builds the same full-width card layout as bindMedia's last branch, filled from a Story, with
     * the optional listener set on the card.
     */
    public void showStory(Story story, View.OnClickListener listener) {
        // Remove
        autoSize = false;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        views.container.setLayoutParams(params);

        releasePlayers();
        views.container.removeAllViews();
        shareView = new ShareView(activity);
        shareView.setPost(story);
        if (listener != null) {
            shareView.setOnClickListener(listener);
        }
        views.container.addView(shareView);
    }

    @Override
    public void failureCall(HappyException e) {

    }

    /**
     * Pauses when the player is ready; if the view exists but onReady has not fired yet, it is
     * released instead.
     */
    public void pause() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        } else if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
    }

    /**
     * super.onMeasure runs first so that children are measured. With autoSize on, the height comes
     * from AppUtils.clampScaledValue when exactly one ImageSize was given, and from
     * AppUtils.scaleProportionally with 16 and 9 otherwise. With autoSize off, the superclass size
     * stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        if (autoSize) {
            if (imageSizes != null && imageSizes.size() == 1) {
                height = AppUtils.clampScaledValue(MeasureSpec.getSize(widthMeasureSpec), imageSizes.get(0).getWidth(), imageSizes.get(0).getHeight());
            } else {
                height = AppUtils.scaleProportionally(width, 16, 9);
                if (webView != null) {
                    // The WebView is given the same width and height as this view.
                    webView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                }
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Runs on a worker thread; the UI update is posted with runOnUiThread on activity.
     */
    private void loadThumbnailAsync(String videoId, ShareParams params) {
        String youtubeUrl = resolveThumbnail(videoId);

        activity.runOnUiThread(() -> showYoutubeThumbnail(params, youtubeUrl));
    }

    /**
     * Tries one thumbnail URL form and falls back to a second when DeviceInfo.isValid rejects the
     * first.
     */
    private String resolveThumbnail(String youtubeId) {
        String youtubeUrl = AppUtils.replacePlaceholder(StringDecoder.decode(-183985758769894L), youtubeId);
        if (!DeviceInfo.isValid(youtubeUrl)) {
            youtubeUrl = AppUtils.replacePlaceholder(StringDecoder.decode(-184196212167398L), youtubeId);
        }
        return youtubeUrl;
    }

    public void setIsDownloadDisabled(int isDownloadDisabled) {
        this.downloadDisabled = isDownloadDisabled;
    }

    @Override
    public void onDocumentDetails(Document document) {

    }

    @Override
    public void onDocumentShare(Document document) {

    }

    /**
     * Shows a dialog with a localized title and the given text as its body; the cast requires the
     * host to be a BaseActivity.
     */
    @Override
    public void onDocumentFilter(String document) {
        DialogUtils2.show((BaseActivity) activity, StringUtils.localize(StringDecoder.decode(-185918494053094L)), document);
    }

    /**
     * Caches the response text under the key built from the first Bundle string, so showVimeo
     * skips the request next time. The response then becomes the thumbnail URL, and the second
     * Bundle string becomes the URL played on tap.
     */
    @Override
    public void onTextLoaded(String text, Bundle args) {
        String vimeoId = text;
        storage.storeValue(CacheKeys.keyFor(args.getString(StringDecoder.decode(-184436730335974L))), vimeoId);
        showThumbnail(args.getString(StringDecoder.decode(-184449615237862L)), vimeoId, 334, R.drawable.wallcell_icon_play_vimeo, null);
    }

    /**
     * Read each time showYouTubeVideo runs, so it must be set before a player is created to take
     * effect.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onTextFailed(Bundle args) {
        // On failure, the Bundle value goes straight to showWebView, which builds the embed
        // address itself.
        showWebView(args.getString(StringDecoder.decode(-184483974976230L)));
    }

    private void setOnFullScreenClickListener(String url) {
        // findViewById searches this view's descendants and returns null when none has this id.
        ImageView btnFullScreen = findViewById(R.id.fullscreen_button);
        btnFullScreen.setOnClickListener(view -> openFullScreen(url, view));
    }

    /**
     * Moves the WebView's full-screen video view onto the window's decor view. System UI flags and
     * orientation are saved in onShowCustomView and restored in onHideCustomView.
     */
    private class FullScreenChromeClient extends WebChromeClient {

        private View view;
        private int originalUiVisibility;
        private int originalOrientation;
        private CustomViewCallback callback;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is returned only while a custom view is showing.
            if (view == null) {
                return null;
            }

            return BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(this.view);
            this.view = null;

            int flags = originalUiVisibility;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.setRequestedOrientation(originalOrientation);
            this.callback.onCustomViewHidden();
            this.callback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is already up hides the current view instead of
            // stacking another on top.
            if (this.view != null) {
                onHideCustomView();
                return;
            }

            // Init
            this.view = view;
            // Saved before they change, so onHideCustomView can put them back.
            originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = activity.getRequestedOrientation();
            this.callback = callback;

            // Hide the status and navigation bars
            FrameLayout root = (FrameLayout) activity.getWindow().getDecorView();
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            root.addView(this.view, params);

            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // Sensor orientation lets the video rotate with the device while it is full screen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Affects only later showLink calls; the current caption is not updated.
     */
    public void enableCaption() {
        this.showCaption = true;
    }

    /**
     * Caches the two binding views this class uses.
     */
    public static class PostViews {
        LinearLayout container;
        TextView caption;

        public PostViews(MediaPostBinding binding) {
            container = binding.container;
            caption = binding.caption;
        }
    }
}
