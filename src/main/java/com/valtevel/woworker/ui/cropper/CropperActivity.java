/*
 * Lets the user move an image inside a frame of a requested size and saves what the frame shows to
 * a temporary file. Callers use startForResult or startFromFragment, which put the uri, target
 * width, target height and round flag into the intent and launch it through the base result
 * launcher. CropperPresenter reads that intent and drives the screen through loadImage,
 * setImageSize, addOverlay and getImageView. Touches on touchArea are forwarded to cropView. The
 * options-menu item captures cropContainer's drawing cache, stores it through TempFileStore, and
 * finishes with result code 144.
 */
package com.valtevel.woworker.ui.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.ResultLauncher;
import app.binding.CropperBinding;
import display.DisplayUtils;
import strings.StringDecoder;
import app.ui.cropper.CropperPresenter;
import app.ui.cropper.CropperView;
import app.upload.TempFileStore;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import profileview.ProfileFrameView;

public class CropperActivity extends BaseActivity implements CropperView {

    private CropperPresenter presenter;
    private CropperBinding binding;

    /**
     * The activity must be a BaseActivity or the cast throws ClassCastException; the four extra
     * keys must be the ones CropperPresenter reads back from the intent.
     */
    public static void startForResult(Activity activity, Uri uri, int width, int height, boolean round, ResultLauncher.Callback<ActivityResult> callback) {
        Intent intent = new Intent(activity, CropperActivity.class);
        intent.putExtra(StringDecoder.decode(-501083194233574L), uri);
        intent.putExtra(StringDecoder.decode(-501100374102758L), width);
        intent.putExtra(StringDecoder.decode(-501156208677606L), height);
        intent.putExtra(StringDecoder.decode(-501212043252454L), round);
        
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.launchForResult(intent, callback);
    }

    /**
     * The fragment must be attached, since getContext() supplies the package for the explicit
     * intent; the keys must match those used by startForResult.
     */
    public static void startFromFragment(BaseFragment fragment, Uri uri, int width, int height, boolean round, ResultLauncher.Callback<ActivityResult> callback) {
        Intent intent = new Intent(fragment.getContext(), CropperActivity.class);
        intent.putExtra(StringDecoder.decode(-501259287892710L), uri);
        intent.putExtra(StringDecoder.decode(-501276467761894L), width);
        intent.putExtra(StringDecoder.decode(-501332302336742L), height);
        intent.putExtra(StringDecoder.decode(-501388136911590L), round);

        fragment.launchForResult(intent, callback);
    }

    @Override
    public void loadImage(Uri uri) {

        // The placeholder shows until loading ends; both listener callbacks return false, so the
        // target still receives the loaded image or the error drawable as usual.
        ImageLoader
                .with(this.getApplicationContext())
                .load(uri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        binding.errorText.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);

                        // Without an exception the error text is the model's string, here the uri;
                        // with one it is a decoded prefix followed by the exception message.
                        String message = model.toString();
                        if (e != null) {
                            message = StringDecoder.decode(-503346641998566L) + e.getMessage();
                        }
                        binding.errorText.setText(message);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        binding.errorText.setVisibility(View.GONE);
                        // The progress bar is hidden once the image is ready.
                        binding.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                .into(binding.cropView);

    }

    @Override
    public void setImageSize(int width, int height) {
        final int presicion = 95;
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080 * 95
        // / 100 = 1026 pixels of width.
        final int screenWidth = (DisplayUtils.getScreenWidth(this) * presicion) / 100;

        int w = screenWidth;
        // The frame height comes from scaleProportionally using the requested width and height, so
        // the frame keeps the requested shape at screen width.
        int h = AppUtils.scaleProportionally(w, width, height);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        // Replacing the layout params also resets the rules, so the container is centred again
        // here.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        binding.cropContainer.setLayoutParams(params);
    }

    @Override
    public void showMessage(String message) {
        // The message goes into the progress dialog, which finishLoading dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CropperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        attachToolbar(binding.toolbar);

        // Must follow inflation, because the view methods the presenter calls all work through
        // binding.
        presenter = new CropperPresenter(this, getIntent());

        // With the cache enabled, getDrawingCache at save time rebuilds the bitmap if it is stale,
        // so the capture shows the image's current position.
        binding.cropContainer.setDrawingCacheEnabled(true);
        binding.cropContainer.buildDrawingCache();

        setupTouchListener();

        setToolbarTitle3(StringDecoder.decode(-501435381551846L));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_type) {

            binding.progressBar.setVisibility(View.INVISIBLE);

            // The saved file carries the image; the result extra holds only a fixed decoded value,
            // not the bitmap.
            new TempFileStore(this)
                    .save(StringDecoder.decode(-501478331224806L),
                            binding.cropContainer.getDrawingCache());

            // Return result
            Intent returnIntent = new Intent();
            returnIntent.putExtra(StringDecoder.decode(-501512690963174L), StringDecoder.decode(-501564230570726L));

            setResult(144, returnIntent);
            finish();
        }
        // Every item, including the handled one, still falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        // R.id.menu_type must exist in R.menu.menu_text, or findItem returns null and setTitle
        // throws.
        MenuItem item = menu.findItem(R.id.menu_type);
        SpannableString s = new SpannableString(StringUtils.localize(StringDecoder.decode(-501439676519142L)));
        // The span covers the whole title, so the menu text is drawn in the primary color.
        s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
        item.setTitle(s);

        return result;
    }

    private void setupTouchListener() {
        binding.touchArea.setOnTouchListener(this::onImageTouch);
    }

    private boolean onImageTouch(View view, MotionEvent event) {
        // Returning true consumes the down event, which keeps the rest of the gesture coming to
        // touchArea and then to cropView.
        binding.cropView.dispatchTouchEvent(event);

        return true;
    }

    @Override
    public ImageView getImageView() {
        // This is a different view from cropView, which loadImage fills.
        return binding.imageView;
    }

    @Override
    public void addOverlay(ProfileFrameView overlay) {
        // Each call appends another overlay; earlier ones are not removed.
        binding.overlayContainer.addView(overlay);
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void showProgressOverlay() {
        binding.progressOverlay.setVisibility(View.VISIBLE);
    }
}
