/*
 * Screen for writing a comment with text, mentions, an optional reaction and media, which hands
 * every decision to a CommentPresenter and shows whatever the presenter sends back through the
 * CommentScreenView callbacks. onCreate inflates the binding, builds the presenter around this
 * activity, passes it the intent extras and calls initView; onResume then asks it to load a draft.
 * Sending runs as a chain: the send button reaches the presenter, resetInput swaps the form for a
 * sending layout, a delayed shrink animation calls publishComment, and showComment stores the
 * result and plays the closing animations that finish the activity. The binding, presenter and
 * mention helper are the shared state, and the mention helper has to be created by clearFields
 * before mentions are read or set.
 */
package com.valtevel.woworker.ui.wall.add_comment;

import app.comment.CommentPresenter;
import app.comment.CommentPresenterImpl;
import app.comment.CommentScreenView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;

import story.StoryCallback;

import app.binding.AddCommentBinding;

import strings.StringDecoder;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.MentionHelper;

import app.dialog.DialogUtils2;

/**
 * Activity screen to create a new comment
 */
public class AddCommentActivity extends BaseActivity implements CommentScreenView, CommentView.CommentListener, StoryCallback {

    /**
     * Assigned in onCreate before the presenter exists, so every view callback the presenter
     * triggers can rely on the inflated layout.
     */
    private AddCommentBinding binding;

    /**
     * Created in onCreate with this activity as its view; click handlers, picked images and
     * lifecycle steps are all forwarded to it.
     */
    private CommentPresenter presenter;
    /**
     * Assigned only in clearFields; getMentions and setMentions dereference it, so clearFields
     * must have run before either is used.
     */
    private MentionHelper mentionsHelper;

    /**
     * Callback of the reaction selection dialog, which hands back the chosen list item as an
     * Object; it is cast to the Reaction type that displayReactions supplied, then the dialog is
     * closed.
     */
    private void onReactionSelected(Object selectedObject, AlertDialog dialog) {
        Reaction selectedReaction = (Reaction)selectedObject;
        presenter.onReactionSelected(selectedReaction);
        dialog.dismiss();
    }

    /**
     * Shared exit path for the back key, menu items, the close area and the close button. It calls
     * super.onBackPressed directly because this class overrides onBackPressed to call exitScreen,
     * which would otherwise loop.
     */
    private void exitScreen() {
        presenter.onEditClicked();
        hideSoftKeyboard();
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Scales the success icon from 1.5 down to 1.0 over 250 ms with a bounce. slideOutAndFinish is
     * started right away rather than when this set ends, so the bounce and the 500 ms slide run
     * together.
     */
    private void playSuccessAnimation() {

        // Property names for the animators come from StringDecoder at runtime and must name float
        // properties of the view.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.successIcon, StringDecoder.decode(-469132932518630L), 1.5f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.successIcon, StringDecoder.decode(-469162997289702L), 1.5f, 1.0f);

        scaleXAnimator.setDuration(250);
        scaleYAnimator.setDuration(250);

        binding.successIcon.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.successIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();

        slideOutAndFinish();
    }

    /**
     * Moves the sending layout from 0 to -1000 along the decoded property over 500 ms, speeding
     * up. The activity finishes only in onAnimationEnd, so the screen closes once the slide is
     * over.
     */
    private void slideOutAndFinish() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.sendingLayout, StringDecoder.decode(-469261781537510L), 0, -1000);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AddCommentActivity.this.finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Shrinks the sending layout from its current scale to 0.5 over 1000 ms. publishComment is
     * called only from onAnimationEnd, so the actual send waits for the whole animation.
     */
    private void fadeInThenLoad() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.sendingLayout, StringDecoder.decode(-469566724215526L), 0.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.sendingLayout, StringDecoder.decode(-469596788986598L), 0.5f);

        scaleXAnimator.setDuration(1000);
        scaleYAnimator.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                presenter.publishComment();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }

    /**
     * Hides the keyboard and the form, shows the sending layout, and posts fadeInThenLoad 300 ms
     * later; publishing therefore starts about 1300 ms after this call (300 ms delay plus the 1000
     * ms shrink).
     */
    @Override
    public void resetInput() {
        hideSoftKeyboard();
        binding.formLayout.setVisibility(View.GONE);
        binding.sendingLayout.setVisibility(View.VISIBLE);
        binding.formLayout.postDelayed(this::fadeInThenLoad, 300);
    }

    @Override
    public void clearFields() {
        // Builds a new mention helper bound to the comment field and replaces any previous one;
        // showDraft relies on this running before it sets mentions.
        mentionsHelper = DeviceInfo.createMentionHelper(this, this.binding.commentEditText, null);
    }

    @Override
    public void setupToolbar() {
        binding.closeArea.setOnClickListener(this::onBackClick);
        binding.closeButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void setUserNames(String name, String pictureUrl) {
        binding.userNameText.setText(name);
        if (!TextUtils.isEmpty(pictureUrl)) {
            // The avatar is loaded only for a non-empty URL; otherwise the image view keeps
            // whatever it already shows.
            this.storage
                    .forView(binding.userImage)
                    .loadImage(
                            ImageUrlBuilder.build(pictureUrl, StringDecoder.decode(-469412105392870L)),
                            true, true);
        }
    }

    @Override
    public void showMedia(ArrayList<String> images, ArrayList<String> videos) {
        binding.mediaView.removeAndSync(images, videos, StringDecoder.decode(-469128637551334L));
    }

    @Override
    public void setUserRole(String role) {

        // Gives the media view this activity as its photo listener and the user's role, draws its
        // items and caps it at 6 images before the add-photo button is wired.
        binding.mediaView.setIAddPhoto(this);
        binding.mediaView.setup(this, role);
        binding.mediaView.renderItems();

        binding.mediaView.setMaxImages(6);
        binding.addPhotoButton.setOnClickListener(this::onAddPhotoClick);
        binding.addPhotoButton.setTextColor(AppUtils.primaryColor);
        binding.addPhotoIcon.setColorFilter(AppUtils.primaryColor);
    }

    @Override
    public void setupListeners() {
        binding.sendButton.setText(StringUtils.getText(StringDecoder.decode(-469437875196646L)));
        binding.sendButton.setColorButton(AppUtils.primaryColor);

        // The drawable lookup may return null, in which case the send button keeps its default
        // icon.
        Drawable newIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.wall_icon_new, null);
        if (newIcon != null) {
            binding.sendButton.setIcon(newIcon);
        }

        binding.sendButton.setOnButtonClickListener(this::onSendClick);
    }

    @Override
    public void showComment(Comment mComment, boolean isEdit) {
        // The comment and the edit flag go back to the caller as extras; the result is set before
        // the animations start so it is already in place when slideOutAndFinish finishes the
        // activity.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecoder.decode(-469047033172710L), mComment);
        returnIntent.putExtra(StringDecoder.decode(-469081392911078L), isEdit);
        setResult(Activity.RESULT_OK, returnIntent);
        playSuccessAnimation();
    }

    @Override
    public void showDialog(String title, String message) {
        DialogUtils2.showDialog(this, title, message);
    }

    @Override
    public void finishLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Discards the media held by the media view and syncs it.
     */
    @Override
    public void closeScreen() {
        binding.mediaView.discardAndSync();
    }

    @Override
    public void showToast(String msg) {
        // Makes the loading view visible; finishLoading hides it again.
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendText(String text) {
        binding.commentEditText.setText(text);
    }

    @Override
    public void displayReactions(ArrayList<Reaction> reactions) {
        // Opens a selection dialog over the given reactions; the chosen one comes back through
        // onReactionSelected.
        DialogUtils2.showSelectionDialog(this, StringUtils.getText(StringDecoder.decode(-469193062060774L)), reactions, this::onReactionSelected);
    }

    @Override
    public void showReaction(Reaction mReaction) {
        // A selected reaction shows its name and image with the tint removed so the image keeps
        // its own colors; null restores the placeholder text and tinted default icon and hides the
        // clear button.
        if (mReaction != null) {
            binding.reactionText.setText(mReaction.getName());
            binding.reactionImage.setColorFilter(null);
            this.storage.forView(binding.reactionImage).loadImage(mReaction.getImage(), true, true);
            binding.clearReactionButton.setVisibility(View.VISIBLE);
        } else {
            binding.reactionText.setText(StringUtils.getText(StringDecoder.decode(-469317616112358L)));
            binding.reactionImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.createmessage_icon_status, null));
            binding.reactionImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.clearReactionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Only makes the notice view visible; nothing in this class hides it.
        binding.noticeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendingWarning() {
        // A media data type of 0 picks the first progress message and any other value picks the
        // second, after which the progress dialog is shown.
        String msg = binding.mediaView.getDataType() == 0 ?
                StringUtils.getText(StringDecoder.decode(-468905299251942L))
                : StringUtils.getText(StringDecoder.decode(-468978313695974L));
        setProgressMessage(msg);
        showProgressDialog();
    }

    /**
     * Listener callback from the comment view: cancelling shows the add-media area again,
     * dismissing hides it.
     */
    @Override
    public void onCancel() {
        binding.addMediaLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        binding.addMediaLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    /**
     * Any menu item leads to exitScreen before the parent handler returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        exitScreen();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupReactionView() {
        binding.clearReactionButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.clearReactionButton.setVisibility(View.GONE);
        binding.clearReactionButton.setOnClickListener(this::onClearReactionClick);
    }

    @Override
    public void hideContent() {
        AppUtils.applyDefaultTint(binding.commentEditText);
        // Initialises the comment field with mode 1 and a localized hint after applying the
        // default tint.
        binding.commentEditText.init(this, 1);
        binding.commentEditText.setHint(StringUtils.getText(StringDecoder.decode(-469459350033126L)));
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void setReactionEnabled(boolean enabled) {
        // The click listener and text color are set whether enabled is true or false; the flag
        // only decides if the reaction image is tinted.
        binding.reactionText.setOnClickListener(this::onReactionClick);
        binding.reactionText.setTextColor(AppUtils.primaryColor);
        if (enabled) {
            binding.reactionImage.setColorFilter(AppUtils.primaryColor);
        }
    }

    @Override
    public void showCategoryBar(CompanyArea area, Category category) {
        // Area is checked before category and either one can hide the reactions bar; a null area
        // or null category skips its check. For example, an area that allows reactions with a
        // category that disables them still hides the bar.
        if (area != null) {
            if (!area.isInteractiveReaction()) {
                binding.reactionsLayout.setVisibility(View.GONE);
                return;
            }
        }
        if (category != null) {
            if (!category.isReactionsEnabled()) {
                binding.reactionsLayout.setVisibility(View.GONE);
                return;
            }
        }
        binding.reactionsLayout.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View v) {
        exitScreen();
    }

    private void onCancelClick(View v) {
        exitScreen();
    }

    /**
     * Passing null to the presenter clears the selected reaction.
     */
    private void onClearReactionClick(View v) {
        presenter.onReactionSelected(null);
    }

    /**
     * Send clicks go only to the presenter, which decides whether and when the sending sequence
     * starts.
     */
    private void onSendClick(View v) {
        presenter.onSendClicked();
    }

    private void onReactionClick(View v) {
        presenter.showReactions();
    }

    private void onAddPhotoClick(View v) {
        binding.mediaView.pickDefault();
    }

    @Override
    public void showDraft(Draft draft) {
        // The cursor goes to the end of the restored text, so the draft's comment must be
        // non-null. clearFields runs afterwards so the helper exists before setMentions is called.
        binding.commentEditText.setText(draft.getComment());
        binding.commentEditText.setSelection(draft.getComment().length());

        clearFields();
        if (draft.getReaction() != null) {
            presenter.onReactionSelected(draft.getReaction());
        }

        if (draft.getMentions().size() > 0) {
            setMentions(draft.getMentions());
        }
    }

    @Override
    public void showAreaCategory(CompanyArea area, Category category) {
        // Same rule as showCategoryBar but for the comment input: either a non-interactive area or
        // a category with comments disabled hides both the field and its layout.
        if (area != null) {
            if (!area.isInteractiveComment()) {
                binding.commentEditText.setVisibility(View.GONE);
                binding.commentLayout.setVisibility(View.GONE);
                return;
            }
        }

        if (category != null) {
            if (!category.isCommentsEnabled()) {
                binding.commentEditText.setVisibility(View.GONE);
                binding.commentLayout.setVisibility(View.GONE);
                return;
            }
        }

        binding.commentEditText.setVisibility(View.VISIBLE);
        binding.commentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEditedComment(Comment comment) {
        // All images are loaded, but only the first video is shown, as an online thumbnail; any
        // media hides the add-media area.
        if (comment.getImages().size() > 0) {
            binding.mediaView.loadImagePaths(comment.getImages());
            binding.addMediaLayout.setVisibility(View.GONE);
        }

        if (comment.getVideos().size() > 0) {
            binding.mediaView.setOnlineThumbnail(comment.getVideos().get(0));
            binding.addMediaLayout.setVisibility(View.GONE);
        }

        // An empty comment text leaves the field as it is instead of overwriting it.
        if (!TextUtils.isEmpty(comment.getComment())) {
            binding.commentEditText.setText(comment.getComment());
        }

        if (comment.getReaction() != null) {
            presenter.onReactionSelected(comment.getReaction());
        }

        // Relies on mentionsHelper having been created earlier, since only clearFields assigns it.
        if (comment.getMentions().size() > 0) {
            setMentions(comment.getMentions());
        }
    }

    @Override
    public void errorService(HappyException he) {
        handleError(he);
    }

    /**
     * Reports whether the media view still has an upload pending.
     */
    @Override
    public boolean isSending() {
        return binding.mediaView.isUploadPending();
    }

    @Override
    public String getSource() {
        // The source returned to the presenter is the media view's video value.
        return binding.mediaView.getVideo();
    }

    @Override
    public ArrayList<Mention> getMentions() {
        return mentionsHelper.getMentions();
    }

    @Override
    public String getCommentText() {
        return binding.commentEditText.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Passes mentions to the current helper; calling it before clearFields has run fails on the
     * unset field.
     */
    public void setMentions(ArrayList<Mention> mentions) {
        mentionsHelper.setMentions(mentions);
    }

    @Override
    public ArrayList<String> getMediaIds() {
        return binding.mediaView.getImages();
    }

    /**
     * The window feature and dim settings are applied before super.onCreate and before
     * setContentView, since a window feature has to be requested before content is added; the
     * window behind is dimmed to 0.75.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().dimAmount = 0.75f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        super.onCreate(savedInstanceState);

        binding = AddCommentBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new CommentPresenterImpl(this);
        // The extras may be null; restoreState receives whatever the intent carries.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.initView();
    }

    /**
     * Closes the progress dialog opened by showSendingWarning and reruns the sending sequence,
     * which again ends in publishComment.
     */
    @Override
    public void onRetry() {
        dismissProgressDialog();
        resetInput();
    }

    @Override
    public void onDraftSaved() {

    }

    @Override
    public void onSubmitDone() {

    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onMediaChanged() {

    }

    @Override
    public void onReactionChanged(Reaction reaction, String reactionText) {

    }

    /**
     * A URI picked from the media view is passed straight to the presenter.
     */
    @Override
    public void handlePickedUri(Uri uri) {
        presenter.onImageSelected(uri);
    }

    /**
     * The presenter loads the draft on every resume, including the first one right after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadDraft();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
