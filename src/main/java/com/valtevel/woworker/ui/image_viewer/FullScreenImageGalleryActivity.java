/*
 * Shows a full-screen pager over image files, a category or multimedia items, with an optional
 * comment panel and a round trip to the image editor. Three static openers put the items, the
 * start position and the page-indicator total into intent extras. onCreate hands those extras to a
 * GalleryPresenterImpl and starts it, and the GalleryView methods then set up the pages, the
 * comments, the editor launch and finishing. Each page change updates the presenter, the pager and
 * the dot indicator together; the callback is registered in setupPages and removed in onDestroy.
 * Going back returns code 137 with the comment text, and finishWithReaction returns 138 with that
 * text and the presenter's accessibility tags.
 */
package com.valtevel.woworker.ui.image_viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import strings.StringDecoder;
import app.binding.FullScreenImageGalleryBinding;
import wg.GalleryAdapter;
import wg.GalleryPresenter;
import wg.GalleryPresenterImpl;
import wg.GalleryView;

/**
 * This activity is meant to show full screen images.
 */
public class FullScreenImageGalleryActivity
        extends BaseActivity
        implements GalleryView,
        CommentView.CommentListener {

    private static final String TAG = StringDecoder.decode(-391205045900006L);

    private FullScreenImageGalleryBinding binding;
    private GalleryPresenter presenter;

    /**
     * Tells the presenter about the newly selected page first, then moves the pager and the dot
     * indicator to that same position.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            presenter.onPageSelected(position);
            binding.viewPager.setCurrentItem(position);
            binding.pageIndicator.setCurrentPoint(position);
        }
    };

    /**
     * Only a successful result that carries data is used. The position is read as an int extra and
     * is -1 when absent, and the presenter receives the edited Uri together with that position.
     */
    private void handleEditorResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Uri resultUri = data.getParcelableExtra(StringDecoder.decode(-391097671717606L));
            int position = data.getIntExtra(StringDecoder.decode(-391149211325158L), -1);
            presenter.onImageEdited(resultUri, position);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Opens the gallery with the given files, starting at {@code positionToShow}.
     * The transition options are built but not passed to the started activity.
     */
    public static void openWithFiles(Activity activity, ArrayList<MultimediaFile> files,
                                     ImageView sharedImageView,
                                     boolean withTransition,
                                     int positionToShow, int totalPoints) {

        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-389783411725030L), files);
        intent.putExtra(StringDecoder.decode(-389830656365286L), positionToShow);
        intent.putExtra(StringDecoder.decode(-389886490940134L), StringDecoder.decode(-389920850678502L));
        intent.putExtra(StringDecoder.decode(-389925145645798L), totalPoints);
        if (withTransition) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(sharedImageView, StringDecoder.decode(-390006750024422L)));
            options.toBundle();
        }
        ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * Unlike the other two openers, this one passes a single category instead of a list and never
     * builds a shared-element transition.
     */
    public static void openWithCategory(Activity activity, Category category, int positionToShow, int totalPoints) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-390436246754022L), positionToShow);
        intent.putExtra(StringDecoder.decode(-390492081328870L), StringDecoder.decode(-390526441067238L));
        intent.putExtra(StringDecoder.decode(-390530736034534L), category);
        intent.putExtra(StringDecoder.decode(-390582275642086L), totalPoints);
        ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * Opens the gallery with the given multimedia items, starting at {@code positionToShow}.
     * The transition options are built but not passed to the started activity.
     */
    public static void openWithMultimedia(Activity activity, List<Multimedia> multimedia,
                                          ImageView sharedImageView, boolean withTransition, int positionToShow, int totalPoints) {

        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putExtra(StringDecoder.decode(-390101239304934L), (ArrayList<Multimedia>) multimedia);
        intent.putExtra(StringDecoder.decode(-390165663814374L), positionToShow);
        intent.putExtra(StringDecoder.decode(-390221498389222L), StringDecoder.decode(-390255858127590L));
        intent.putExtra(StringDecoder.decode(-390260153094886L), totalPoints);
        if (withTransition) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(sharedImageView, StringDecoder.decode(-390341757473510L)));
            options.toBundle();
        }
        ContextCompat.startActivity(activity, intent, null);
    }

    @Override
    public void broadcastNext() {
        Intent intent = new Intent(StringDecoder.decode(-390749779366630L));
        // The int extra is 1 here and 0 in broadcastPrevious, so a receiver of this local
        // broadcast can tell the two directions apart by its value.
        intent.putExtra(StringDecoder.decode(-390827088777958L), 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void broadcastPrevious() {
        Intent intent = new Intent(StringDecoder.decode(-390870038450918L));
        intent.putExtra(StringDecoder.decode(-390947347862246L), 0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void finishWithReaction(Reaction reaction, String text) {
        // The returned text is read from the comment view at the moment of finishing, together
        // with the presenter's current tag list.
        ArrayList<String> newAccessibilityTags = presenter.getAccessibilityTags();
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-390698239759078L), binding.commentView.getText());
        intent.putStringArrayListExtra(StringDecoder.decode(-390732599497446L), newAccessibilityTags);
        setResult(138, intent);
        finish();
    }

    /**
     * Sets up the pager pages.
     *
     */
    @Override
    public void setupPages(GalleryAdapter adapter, int positionToShow, int totalPoints) {
        // The indicator total comes from the caller, not from the adapter's item count, so the two
        // are set independently and can differ.
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        // Passing false jumps straight to the start page without a smooth-scroll animation.
        binding.viewPager.setCurrentItem(positionToShow, false);
        binding.pageIndicator.setCurrentPoint(positionToShow);
        binding.pageIndicator.setTotalPoints(totalPoints);
    }

    @Override
    public void openImageEditor() {
        // Edits whichever page is showing. Its URL is parsed into a Uri and sent with the
        // position, and the outcome arrives in handleEditorResult.
        int currentPosition = binding.viewPager.getCurrentItem();
        MultimediaFile file = presenter.getFile(currentPosition);
        Intent intent = new Intent(this, ImageEditorActivity.class);
        intent.putExtra(StringDecoder.decode(-390990297535206L), Uri.parse(file.getUrl()));
        intent.putExtra(StringDecoder.decode(-391041837142758L), currentPosition);
        FullScreenImageGalleryActivity activity = this;
        activityLauncher.launch(intent, activity::handleEditorResult);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super finishes the activity; a result set afterwards would not
        // reach the caller.
        intent.putExtra(StringDecoder.decode(-390663880020710L), binding.commentView.getText());
        setResult(137, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FullScreenImageGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The screen follows the device sensor and can rotate freely.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        setupActionBar();

        presenter = new GalleryPresenterImpl(this);
        // Extras are passed as they are, even when null. start runs whether or not an intent was
        // present.
        if (getIntent() != null) presenter.loadExtras(getIntent().getExtras());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity's page callback from the pager once the activity is being
        // destroyed.
        unregisterPageCallback();
    }

    @Override
    public void setCommentsVisible(boolean isInfoVisible) {
        // When shown, the comment view is initialised, given this activity as its listener, and
        // set to input-only mode with sending enabled and reactions hidden. When hidden, it is
        // only set to GONE and none of that setup runs.
        if (isInfoVisible) {
            binding.commentView.setUp();
            binding.commentView.setICommentView(this);
            binding.commentView.showComments();
            binding.commentView.setInputVisible(true);
            binding.commentView.setReactionsVisible(false);
            binding.commentView.setSendEnabled(true);
        } else {
            binding.commentView.setVisibility(View.GONE);
        }
    }

    private void unregisterPageCallback() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void onCommentsHidden() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public FragmentActivity getSupportHost() {
        return this;
    }

    @Override
    public void onImageLoaded(Uri url) {

    }

    public boolean isEditable() {
        return presenter.isEditable();
    }

    @Override
    public void setCommentText(String text) {
        binding.commentView.setText(text);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so it carries no activity
        // theme.
        return getApplicationContext();
    }
}
