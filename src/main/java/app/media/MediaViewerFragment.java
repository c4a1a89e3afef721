/*
 * Full-screen page that shows one media file and turns user gestures into presenter calls.
 * onCreateView inflates the binding and builds a MediaPresenterImpl around this fragment. It then
 * restores the file, Multimedia and Category from the arguments made by newInstance and loads the
 * media, which calls back showImage, showVideo or showPhotoWithPalette, plus showCaption when a
 * Multimedia is present. Taps fade the footer overlay in and out, a long press opens download and
 * email options, and the resulting dialogs call back into the presenter for downloading, sending
 * and the document dialog. The video container, once created, is paused, resumed and released with
 * the fragment lifecycle.
 */
package app.media;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.euromaster.myeuromaster.R;
import com.happydonia.exoplayer.views.MediaContainerFull;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

import popup.OptionsPopup;

import feeditem.FeedItemMeta;

import strings.StringDecoder;

import app.binding.FullscreenImageBinding;

import wg.PaletteApplier;

import app.util.ImageLoader;
import app.util.OptionsDialog;
import app.util.StringUtils;

import app.dialog.DialogUtils2;

public class MediaViewerFragment extends BaseFragment implements
        MediaView,
        OptionsPopup.Listener {

    private FullscreenImageBinding binding;
    /**
     * Created in onCreateView; the overlay methods, the event handlers and loadFile all rely on it
     * being set.
     */
    private MediaPresenter presenter;

    /**
     * Assigned in onCreateView after loadMedia; only the palette callback of showPhotoWithPalette
     * reads it.
     */
    private PaletteApplier paletteApplier;

    /**
     * Set only when a video is shown, which is why the lifecycle methods null-check it.
     */
    private MediaContainerFull mediaContainer;

    /**
     * Long-press options are offered only inside FullScreenImageGalleryActivity, and only when it
     * reports being editable.
     */
    private void setupLongClickListener() {
        if (getActivity() instanceof FullScreenImageGalleryActivity &&
                ((FullScreenImageGalleryActivity) getActivity()).isEditable()) {
            binding.photoImage.setOnLongClickListener(this::onLongPress);
        }
    }

    private void setupMatrixListener() {
        // Each change of the image matrix decides again whether the parent may take over swipes at
        // the image edge.
        binding.photoImage.setOnMatrixChangeListener(this::onMatrixChanged);
    }

    /**
     * Fades from transparent to opaque and then chains fadeOut with a 1000 ms duration and a 2000
     * ms start offset, so a shown overlay hides itself about three seconds after the fade-in ends.
     * With useDuration false no duration is set on the fade-in.
     */
    private void fadeIn(RelativeLayout target, boolean useDuration) {
        AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
        if (useDuration) {
            fade.setDuration(1000);
        }
        // Fill-after keeps the final alpha once the animation ends instead of snapping back.
        fade.setFillAfter(true);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.VISIBLE);
                fadeOut(target, true, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        target.startAnimation(fade);
    }

    /**
     * Fades from opaque to transparent, optionally over 1000 ms and after a 2000 ms delay; when
     * the fade ends the target is set to GONE, so a hidden overlay no longer takes touches.
     */
    private void fadeOut(RelativeLayout target, boolean useDuration, boolean withStartDelay) {
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        if (useDuration) {
            fade.setDuration(1000);
        }
        if (withStartDelay) {
            fade.setStartOffset(2000);
        }
        fade.setFillAfter(true);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        target.startAnimation(fade);
    }

    /**
     * The file is always stored; media and cat are added only when non-null, so an absent one
     * leaves no key for restoreState to find.
     */
    public static Fragment newInstance(MultimediaFile file, Multimedia media, Category cat) {
        Fragment fragment = new MediaViewerFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-393086241575654L), file);
        if (media != null) {
            args.putSerializable(StringDecoder.decode(-393150666085094L), media);
        }
        if (cat != null) {
            args.putSerializable(StringDecoder.decode(-393197910725350L), cat);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDownloadDialog() {
        // Needs a BaseActivity host; confirming calls onDownloadConfirmed, which starts
        // presenter.downloadFile.
        if (getActivity() != null) {
            DialogUtils2.showConfirmDialog(
                    (BaseActivity) getActivity(),
                    StringDecoder.decode(-393313874842342L),
                    StringUtils.localize(StringDecoder.decode(-393318169809638L)),
                    StringUtils.localize(StringDecoder.decode(-393378299351782L)),
                    StringUtils.localize(StringDecoder.decode(-393429838959334L)),
                    this::onDownloadConfirmed);
        }
    }

    @Override
    public void showPopupOptions(ArrayList<DialogPopupOption> options) {
        new OptionsDialog(
                getActivity(),
                StringUtils.localize(StringDecoder.decode(-393249450332902L)),
                StringDecoder.decode(-393309579875046L),
                options,
                true,
                false,
                false
        ).show();
    }

    @Override
    public void showVideo(String videoUrl, String thumbUrl) {
        // Each call hides the photo and adds a new MediaContainerFull to the content layout;
        // without an activity the method returns right after hiding the photo.
        binding.photoImage.setVisibility(View.GONE);
        if (getActivity() != null) {
            mediaContainer = new MediaContainerFull(getActivity());
        } else {
            return;
        }
        if (getActivity() != null) {
            // A white background shows while the thumbnail loads and stays if loading fails.
            RequestOptions opts = new RequestOptions()
                    .placeholder(R.drawable.white_background)
                    .error(R.drawable.white_background);
            ImageLoader.with(getActivity().getApplicationContext())
                    .applyDefaultRequestOptions(opts).load(thumbUrl).into(mediaContainer.getThumbnail());
        }

        mediaContainer.prepare();
        binding.contentLayout.addView(mediaContainer);

        // Full width, wrapped height, centred vertically in the content layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mediaContainer.setLayoutParams(lp);
        // Download inside the player is enabled only when the host gallery is editable; the cast
        // requires the host to be a FullScreenImageGalleryActivity.
        mediaContainer.setActiveDownload(((FullScreenImageGalleryActivity) getActivity()).isEditable());
        // A play request goes to presenter.handleOpenUrl, which asks for confirmation when the
        // document is not cached.
        mediaContainer.setPlayerListener(() -> onPlayRequested(videoUrl));
        mediaContainer.setMedia(new FeedItemMeta(videoUrl, -1, -1));
    }

    @Override
    public void showImage(String imageUrl) {
        DrawableImageViewTarget target = new DrawableImageViewTarget(binding.photoImage);
        // Without a context no image is loaded and no gesture listeners are attached.
        if (getContext() != null) {
            ImageLoader.with(getContext().getApplicationContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                    .into(target);
            setupLongClickListener();
            setupMatrixListener();
        }
    }

    /**
     * Has no effect for standalone files or a null overlay. A visible overlay fades out at once,
     * with no delay; a hidden one is made visible and fades in, which then schedules the delayed
     * fade-out.
     */
    public void toggleOverlay(RelativeLayout overlay) {
        if (!presenter.isStandalone() && overlay != null) {
            if (overlay.getVisibility() == View.VISIBLE) {
                fadeOut(overlay, false, false);
            } else {
                overlay.setVisibility(View.VISIBLE);
                fadeIn(overlay, false);
            }
        }
    }

    /**
     * Same as the hidden branch of toggleOverlay; onResume uses it, so the footer reappears on
     * return and then hides itself after the delay.
     */
    public void showOverlay(RelativeLayout overlay) {
        if (!presenter.isStandalone() && overlay != null) {
            overlay.setVisibility(View.VISIBLE);
            fadeIn(overlay, false);
        }
    }

    @Override
    public void showDownloadError() {
        if (getActivity() != null) {
            DialogUtils2.showMessageDialog(
                    (BaseActivity) getActivity(),
                    StringUtils.localize(StringDecoder.decode(-393674652095206L)),
                    StringUtils.localize(StringDecoder.decode(-393696126931686L))
            );
        }
    }

    @Override
    public void showFileUrl(String url) {
        // The message is set before the dialog is shown so it opens with the right text;
        // finishLoading dismisses it.
        setProgressMessage(url);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        // Errors are handed to the hosting BaseActivity only while the fragment is attached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void showCaption(String caption) {
        // Called only when a Multimedia is present. The footer starts its fade cycle, the
        // destination area opens the linked item through presenter.openMedia, and taps on the
        // content or the photo toggle the footer.
        binding.footerMultimediaLayout.setVisibility(View.VISIBLE);
        showOverlay(binding.footerMultimediaLayout);
        binding.dateView.setText(caption);
        binding.destinationLayout.setOnClickListener(this::onOpenClicked);
        binding.contentLayout.setOnClickListener(this::onTapToggle);
        binding.photoImage.setOnClickListener(this::onPhotoTapToggle);
    }

    @Override
    public void showPhotoWithPalette(String imageUrl) {
        if (getActivity() != null) {
            ImageLoader.with(getActivity().getApplicationContext())
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // isAdded guards access to resources once the fragment is detached;
                            // returning false lets the loader carry on with its own failure
                            // handling.
                            if (isAdded()) {
                                binding.photoImage.setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                                MediaViewerFragment.this.getResources(),
                                                R.drawable.image_placeholder,
                                                null));
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // A drawable that is not a BitmapDrawable throws on the cast, and
                                // the exception is swallowed, leaving the layout untinted.
                                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                                Palette.from(bmp).generate(palette -> {
                                    applyPalette(palette);
                                });
                            } catch (Exception ignored) {}
                            // Returning false lets the loaded drawable still be placed into
                            // photoImage.
                            return false;
                        }

                        private void applyPalette(Palette palette) {
                            paletteApplier.apply(palette, binding.contentLayout);
                        }
                    })
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                    .into(binding.photoImage);
            setupLongClickListener();
            setupMatrixListener();
        }
    }

    @Override
    public void showDownloadSuccess() {
        if (getActivity() != null) {
            DialogUtils2.showMessageDialog(
                    (BaseActivity) getActivity(),
                    StringUtils.localize(StringDecoder.decode(-393588752749286L)),
                    StringUtils.localize(StringDecoder.decode(-393610227585766L))
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the binding must exist before loadMedia because the show methods write
        // into it, and restoreState must run first so the file is set.
        binding = FullscreenImageBinding.inflate(inflater, container, false);
        presenter = new MediaPresenterImpl(this);
        presenter.restoreState(getArguments());
        presenter.loadMedia();
        paletteApplier = new PaletteApplier();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (mediaContainer != null) {
            // Releases the player when the fragment is destroyed; pause and resume below follow
            // the same null check.
            mediaContainer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaContainer != null) {
            mediaContainer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The footer is shown again on every resume and then fades out after its delay.
        showOverlay(binding.footerMultimediaLayout);
        if (mediaContainer != null) {
            mediaContainer.resume();
        }
    }

    @Override
    public void onOptionSelected(String uri) {
        // Any option chosen in the document menu opens the send dialog for the current file's
        // document; its result goes to onDocumentSend and then to presenter.sendDocument.
        if (getActivity() != null) {
            DialogUtils2.showSendDialog(
                    (BaseActivity) getActivity(),
                    presenter.getDocument(),
                    this::onDocumentSend
            );
        }
    }

    @Override
    public void showFileError(String mess, String ref) {
        if (getActivity() != null) {
            // The body is a localized text, a fixed string and ref joined in that order.
            DialogUtils2.showMessageDialog(
                    (BaseActivity) getActivity(),
                    mess,
                    StringUtils.localize(StringDecoder.decode(-393498558436070L)) + StringDecoder.decode(-393580162814694L) + ref
            );
        }
    }

    /*
     * Views event handlers
     */

    private void onOpenClicked(View view) {
        presenter.openMedia();
    }

    private void onTapToggle(View view) {
        toggleOverlay(binding.footerMultimediaLayout);
    }

    private void onPhotoTapToggle(View view) {
        toggleOverlay(binding.footerMultimediaLayout);
    }

    private boolean onLongPress(View view) {
        presenter.showOptions(view);
        // Returning false marks the long click as not consumed.
        return false;
    }

    private void onMatrixChanged(RectF rect) {
        // A scale of 1.0 means the image is not zoomed; only then may the parent intercept drags
        // at the image edge, so a zoomed image can pan to its borders.
        binding.photoImage.setAllowParentInterceptOnEdge(binding.photoImage.getScale() == 1.0f);
    }

    private void onPlayRequested(String url) {
        presenter.handleOpenUrl(url);
    }

    private void onDocumentSend(Document document, String to, String body) {
        presenter.sendDocument(document, to, body);
    }

    private void onDownloadConfirmed(DialogInterface dlg, int which) {
        presenter.downloadFile();
    }

    @Override
    public void showDocumentMenu(View anchorView, Document document) {
        // A null document shows no menu; this fragment is the OptionsPopup.Listener, so a choice
        // returns to onOptionSelected.
        if (document != null) {
            new OptionsPopup(
                    getActivity(),
                    anchorView,
                    StringDecoder.decode(-393459903730406L),
                    document.getName(),
                    null,
                    this,
                    document.getId(),
                    true
            );
        }
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    public void loadFile(MultimediaFile file) {
        // Swaps the displayed file and renders it at once; it must come after onCreateView, which
        // creates the presenter.
        presenter.setFile(file);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showDocumentOptions(Document document) {
        // Accepting opens the document dialog through the presenter and the interactor; the title
        // joins a localized text, a fixed string and a second localized text in lower case.
        DialogUtils2.showConfirmDialog(
                (BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-393786321244902L)) +
                        StringDecoder.decode(-393824975950566L) +
                        StringUtils.localize(StringDecoder.decode(-393833565885158L)).toLowerCase(),
                StringUtils.localize(StringDecoder.decode(-393859335688934L)),
                StringUtils.localize(StringDecoder.decode(-393919465231078L)),
                StringUtils.localize(StringDecoder.decode(-393949530002150L)),
                (dialog, which) -> onDeleteConfirmed(document, dialog, which)
        );
    }

    private void onDeleteConfirmed(Document document, DialogInterface dialog, int which) {
        // The document dialog is opened first and the confirmation is then dismissed.
        presenter.showDocumentDialog(document);
        dialog.dismiss();
    }
}
