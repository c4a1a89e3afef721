/*
 * Builds a bordered preview card in a ConstraintLayout: a single spanned text block plus an
 * optional image, positioned with a ConstraintSet. There are two entry points. loadContent either
 * binds a LinkPreview it was given, or shows a loading child and requests one, with the result
 * arriving in onSuccess or failureCall. setPost builds the text from a Story instead. Both paths
 * end in addTextAndImage, which creates the image view through addAvatar or addRatioImage, then
 * the text view, and finally calls arrangeViews. The only state kept between calls is
 * shareListener, set in loadContent and read in onSuccess.
 */
package com.valtevel.woworker.customviews.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.joooonho.SelectableRoundedImageView;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.net.ApiClient;
import com.bumptech.glide.request.RequestOptions;
import app.response.LinkPreview;
import share.ShareCallback;
import share.ShareParams;
import app.storage.CacheKeys;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.UrlBuilder;

/**
 * Custom view to show a preview when sharing some content (or still not shared)
 */
public class ShareView extends ConstraintLayout implements ApiClient.ResponseListener {

    /**
     * Taken from ShareParams in loadContent and notified only from onSuccess when a non-null
     * response arrives.
     */
    private ShareCallback shareListener;

    /**
     * Both constructors run setupView, so the background, an id and the layout params are set
     * whether the view is created in code or inflated.
     */
    public ShareView(Context context) {
        super(context);
        setupView();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    /**
     * The span runs from fromIndex to the current end. Callers apply it right after appending a
     * segment, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from growing the span.
     */
    private void boldSpan(SpannableStringBuilder builder, int fromIndex) {
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                fromIndex,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    /**
     * Same range rule as boldSpan: it covers only what has been appended since fromIndex.
     */
    private void colorSpan(SpannableStringBuilder builder, int color, int fromIndex) {
        builder.setSpan(
                new ForegroundColorSpan(color),
                fromIndex,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    /**
     * Make text from the given index to the end relatively sized
     * @param builder input text builder
     * @param fromIndex start offset
     * @param sizePercentage percentage (1 = 100%)
     */
    private void sizeSpan(SpannableStringBuilder builder, int fromIndex, float sizePercentage) {
        // The size is relative to the 15sp base set in addTextView, so 0.80f gives 12sp and 0.90f
        // gives 13.5sp.
        builder.setSpan(
                new RelativeSizeSpan(sizePercentage),
                fromIndex,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    /**
     * 'Correctly' appends a separator between inserted text parts if any text inserted previously
     * @param builder output text builder
     * @return index to pose new inserted text
     */
    private int appendSeparator(SpannableStringBuilder builder) {
        // The index is read before the separator is appended, so spans that start there also style
        // the separator. On an empty builder it returns 0 and adds nothing. For example, after a
        // 5-character title it returns 5 and then appends the separator.
        final int index = builder.length();
        if (index != 0) {
            builder.append(StringDecoder.decode(-224848077624038L));
        }

        return index;
    }

    /**
     * Arrange text view and image view frame
     * @param textView tex view to arrange
     * @param imageView image view to arrange
     */
    private void arrangeViews(View textView, View imageView, boolean ignoreCenter) {
        // With no image view no ConstraintSet is applied, and the text keeps the layout params set
        // in addTextView.
        if (imageView != null) {
            final ConstraintSet set = new ConstraintSet();
            // clone copies the constraints of every current child, so connecting these two views
            // leaves the others as they were.
            set.clone(this);

            set.connect(imageView.getId(), ConstraintSet.TOP, getId(), ConstraintSet.TOP);
            set.connect(imageView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);

            if (ignoreCenter) {
                // Image spans the full width and the text goes below it
                set.connect(imageView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);
                set.connect(textView.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.BOTTOM);
                set.connect(textView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);

            } else {
                // Text goes after the image, matching its height
                set.connect(textView.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.TOP);
                set.connect(textView.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.END);
                set.connect(textView.getId(), ConstraintSet.BOTTOM, imageView.getId(), ConstraintSet.BOTTOM);
            }

            // Because the text view's width is 0 (match constraints), this end constraint together
            // with its start constraint sets how wide it is.
            set.connect(textView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);

            set.applyTo(this);
        }
    }

    /**
     * Add round corner image view to view
     * @param imageUrl image to load in image view
     */
    private View addAvatar(String imageUrl, boolean privateGroup) {
        // Three sizes are possible. A non-empty url in a private group gives a 70dp circle with
        // 10dp padding. Any other non-empty url gives a 100dp square. An empty url loads nothing
        // and keeps a 0-width, 100dp-high placeholder.
        final SelectableRoundedImageView imageView = new SelectableRoundedImageView(getContext());
        imageView.setId(View.generateViewId());

        final int width;
        final int height;
        if (!TextUtils.isEmpty(imageUrl)) {

            if (privateGroup) {
                imageView.setCornerRadiiDP(100,100,100,100);
                width = DeviceInfo.dpToPx(70);
                height= DeviceInfo.dpToPx(70);
            } else {
                width = DeviceInfo.dpToPx(100);
                height= DeviceInfo.dpToPx(100);
                imageView.setCornerRadiiDP(DeviceInfo.dpToPx(4), 0, DeviceInfo.dpToPx(4), 0);
            }

            // Images load only when the context is a BaseActivity; otherwise the view is still
            // added at its computed size, just empty.
            if (getContext() instanceof BaseActivity) {

                if (privateGroup) {
                    // The circular avatar is loaded at exactly the view's pixel size.
                    ImageLoader.with(getContext().getApplicationContext())
                            .load(imageUrl)
                            .apply(new RequestOptions().override(width, height))
                            .into(imageView);
                } else {
                    // The load is skipped while the activity is finishing or destroyed.
                    if ((!((BaseActivity) getContext()).isFinishing()) && !((BaseActivity) getContext()).isDestroyed()) {
                        ImageLoader.with(getContext().getApplicationContext())
                                .load(imageUrl)
                                .apply(new RequestOptions().centerCrop())
                                .into(imageView);
                    }
                }
            }

            if (privateGroup) {
                imageView.setPadding(DeviceInfo.dpToPx(10), DeviceInfo.dpToPx(10), DeviceInfo.dpToPx(10), DeviceInfo.dpToPx(10));
            }
        } else {
            width = 0;
            height = DeviceInfo.dpToPx(100);
        }

        // The unqualified LayoutParams resolves to ConstraintLayout.LayoutParams, because this
        // class extends ConstraintLayout.
        imageView.setLayoutParams(new LayoutParams(width, height));

        addView(imageView);
        return imageView;
    }

    /**
     * The text box has a fixed height of 94dp and a width of 0, so arrangeViews' constraints
     * decide its width. Text that does not fit is ellipsized at the end.
     */
    private View addTextView(SpannableStringBuilder builder) {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        textView.setText(builder, TextView.BufferType.SPANNABLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setPadding(
                DeviceInfo.dpToPx(4), DeviceInfo.dpToPx(4),
                DeviceInfo.dpToPx(4), DeviceInfo.dpToPx(4)
        );
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new LayoutParams(
                0,
                DeviceInfo.dpToPx(94)
        ));

        addView(textView);
        return textView;
    }

    /**
     * Setup basics for this view
     */
    private void setupView() {
        // Full width, some height
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_layout_white_border, null));
        // arrangeViews connects children to getId() as their parent anchor, so the container needs
        // a real id.
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        setLayoutParams(layoutParams);
    }

    /**
     * The image choice depends on which strings are empty. If both are empty there is no image and
     * the text stands alone. If only imageUrl is empty, url becomes a square or round avatar
     * beside the text. If imageUrl is set, a full-width image goes above the text. The width and
     * height are passed only to addRatioImage.
     */
    private void addTextAndImage(SpannableStringBuilder builder, String url, String imageUrl,
                                 boolean privateGroup, int width, int height) {
        final View imageView;
        final boolean centeredText;
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(imageUrl)) {
            imageView = null;
            centeredText = false;
        }

        else if (TextUtils.isEmpty(imageUrl)) {
            imageView = addAvatar(url, privateGroup);
            centeredText = false;

        } else {
            imageView = addRatioImage(imageUrl, width, height);
            centeredText = true;
        }

        // The text view is created after the image view, so the image id already exists when
        // arrangeViews connects the two.
        final View textView = addTextView(builder);
        arrangeViews(textView, imageView, centeredText);
    }

    /**
     * Appends up to three segments: the title in black bold at full size, the description at 90%,
     * and the host at 80%, with a separator before each segment except the first.
     */
    private void bindContent(LinkPreview linkPreview, boolean privateGroup) {

        final SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(linkPreview.getTitle())) {
            builder.append(linkPreview.getTitle());
            colorSpan(builder, Color.BLACK, 0);
            boldSpan(builder, 0);
        }

        if (!TextUtils.isEmpty(linkPreview.getDescription())) {
            int index = appendSeparator(builder);
            // Html.fromHtml turns markup in the description into styled spans instead of showing
            // raw tags.
            builder.append(Html.fromHtml(linkPreview.getDescription()));
            colorSpan(builder, getContext().getResources().getColor(R.color.text_normal), index);
            sizeSpan(builder, index, 0.90f);
        }

        if (!TextUtils.isEmpty(linkPreview.getHost())) {
            int index = appendSeparator(builder);
            builder.append(linkPreview.getHost());
            colorSpan(builder, getContext().getResources().getColor(R.color.text_normal), index);
            sizeSpan(builder, index, 0.80f);
        }

        String imageUrl = StringDecoder.decode(-224843782656742L);
        String url =
                StringDecoder.decode(-224839487689446L);
        // A non-zero image type outside a private group puts the preview image full width above
        // the text; otherwise it becomes the side avatar.
        if (linkPreview.getImageType() != 0 && !privateGroup) {
            imageUrl = linkPreview.getImageUrl();

        } else {
            url = linkPreview.getImageUrl();
        }

        // privateGroup only decides which slot the image takes; the avatar itself is built in the
        // non-private 100dp style here.
        addTextAndImage(builder, url, imageUrl, false, linkPreview.getImageWidth(), linkPreview.getImageHeight());
    }

    /**
     * Removes children carrying the fixed id that loadContent gives the loading view.
     */
    private void removeLoadingView() {
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            if (view.getId() == 998146518) {
                removeView(view);
            }
        }
    }

    /**
     * If ShareParams already holds a LinkPreview, it binds synchronously and uses isImageHidden as
     * the private-group flag. Otherwise it adds a loading view and starts a request, and the card
     * is filled later by onSuccess, or hidden by failureCall.
     */
    public void loadContent(String authorization, ShareParams shareParams) {

        this.shareListener = shareParams.getCallback();
        if (shareParams.getClickListener() != null) {
            setOnClickListener(shareParams.getClickListener());
        }

        // Check for previous load result
        if (shareParams.getLinkPreview() != null) {
            if (TextUtils.isEmpty(shareParams.getLinkPreview().getHost())) {
                shareParams.getLinkPreview().setHost(Uri.parse(shareParams.getUrl()).getHost());
            }
            bindContent(shareParams.getLinkPreview(), shareParams.isImageHidden());

        } else {
            // Build url for link preview call
            final String url = UrlBuilder.buildLinkPreviewUrl(authorization,
                    shareParams.getUrl(), DeviceInfo.getScreenWidth(getContext()),
                    DeviceInfo.getScreenHeight(getContext()));

            // Add loading view
            final LayoutInflater inflater = (LayoutInflater)
                    getContext().getSystemService(StringDecoder.decode(
                            -224736408474342L
                    ));
            // Inflated without a parent, which is why its layout params are set explicitly just
            // below.
            final View view = inflater.inflate(R.layout.loading, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // This fixed id is what removeLoadingView looks for.
            view.setId(998146518);
            addView(view);

            // Call service to get-data
            final Bundle bundle = new Bundle();
            // The shared url travels in the Bundle so the response handler can recover it.
            bundle.putString(StringDecoder.decode(-224805127951078L), shareParams.getUrl());
            ApiClient.request(url, bundle, this);
        }
    }

    /**
     * A non-null response notifies the listener with the code and a cache key from the url, then
     * replaces the loader with the content. A null response notifies no one and binds a
     * placeholder preview built from two decoded strings and the url.
     */
    @Override
    public void onSuccess(LinkPreview response, Bundle data, String code) {
        final String url = data.getString(
                StringDecoder.decode(-224856667558630L)
        );

        if (response != null) {
            // On success callback with valid url
            if (shareListener != null) {
                shareListener.share(code, CacheKeys.fromUrl(url));
            }

            removeLoadingView();
            bindContent(response, false);
        }

        else {
            // Show error counterpart
            removeLoadingView();

            // Show blank error
            bindContent(new LinkPreview(
                    StringDecoder.decode(-224891027296998L),
                    StringDecoder.decode(-224895322264294L),
                    url
            ), false);
        }
    }

    /**
     * GONE, unlike INVISIBLE, hides the whole card and frees its space in the parent.
     */
    @Override
    public void failureCall(HappyException exception) {
        removeLoadingView();
        setVisibility(View.GONE);
    }

    /**
     * Picks the image source from the image count. For example, with 3 images the first image is
     * used at 100dp; with 0, 1 or 2 images, or a null list, the user's avatar is shown as a 70dp
     * circle.
     */
    public void setPost(Story story) {
        String imageUrl = StringDecoder.decode(-224732113507046L);
        final boolean privateGroup;
        final String url;
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (story.getImages() == null || story.getImages().size() <= 2) {
            // Con dos imágenes o menos se toma el avatar del perfil
            url = story.getUserImage();
            privateGroup = true;

        } else {
            // Con más de dos imágenes se toma la primera como la del post
            privateGroup = false;
            url = story.getImages().get(0);
        }

        //USER NAME (Negrita y negro)
        builder.append(story.getUserName());
        colorSpan(builder, Color.BLACK, 0);
        boldSpan(builder, 0);

        // The sender's name is added only when both the sender id and name are non-null.
        if ((story.getUserSendId() != null) && (story.getUserSendName() != null)) {
            //USER SEND NAME (Negrita y negro)
            final int index = appendSeparator(builder);
            builder.append(story.getUserSendName());
            colorSpan(builder, Color.BLACK, index);
            boldSpan(builder, index);
        }

        if (!TextUtils.isEmpty(story.getTitle())) {
            //TITLE (Negrita y color primario)
            int index = appendSeparator(builder);
            builder.append(story.getTitle());
            colorSpan(builder, AppUtils.primaryColor, index);
            boldSpan(builder, index);
        }

        if (!TextUtils.isEmpty(story.getDateUtc())) {
            //DATE UTC
            int index = appendSeparator(builder);
            builder.append(DateUtils.formatDate(story.getDateUtc()));
            colorSpan(builder, getContext().getResources().getColor(R.color.text_normal), index);
            sizeSpan(builder, index, 0.80f);
        }

        if (!TextUtils.isEmpty(story.getText())) {
            //TEXT
            int index = appendSeparator(builder);
            builder.append(story.getText());
            colorSpan(builder, getContext().getResources().getColor(R.color.text_normal), index);
            sizeSpan(builder, index, 0.80f);
        }

        // Width and height are 0 because they are only used when the text goes under a full-width
        // image.
        addTextAndImage(builder, url, imageUrl, privateGroup, 0, 0);
    }

    /**
     * The image is loaded only while a BaseActivity is alive. Its height is set after the first
     * layout, from the measured width through AppUtils.clampScaledValue with the two int
     * arguments. With an empty url nothing loads and the view keeps the default params addView
     * gives it.
     */
    private View addRatioImage(String imageUrl, final int heightResource, final int maxHeight) {
        final SelectableRoundedImageView imageView = new SelectableRoundedImageView(getContext());
        imageView.setId(View.generateViewId());
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setCornerRadiiDP(DeviceInfo.dpToPx(4), DeviceInfo.dpToPx(4), 0, 0);
            //4dp to PX
            if ((getContext() instanceof BaseActivity) && (!((BaseActivity) getContext()).isFinishing()) && !((BaseActivity) getContext()).isDestroyed()) {
                ImageLoader.with(getContext().getApplicationContext())
                        .load(imageUrl)
                        .into(imageView);

                // The listener removes itself first, so the height is computed only once, from the
                // first measured width.
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Once laid out, set the height from the measured width
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        imageView.getLayoutParams().height = (AppUtils.clampScaledValue(
                                imageView.getWidth(), heightResource, maxHeight
                        ));

                    }
                });
            }

            // The width fills the parent, and the height wraps until the layout listener replaces
            // it.
            imageView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ));
        }

        addView(imageView);
        return imageView;
    }
}
