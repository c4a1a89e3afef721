/*
 * Wraps the add_story layout, rooted in a RelativeLayout, in an object holding typed references to
 * its message input, photo, share and status views, the action icons, the send button parts, the
 * reaction title and the toolbar. inflate builds the tree and passes it to bind, and bind also
 * works on an existing tree. bind checks eighteen views one after another, taking one of them from
 * the root itself. It returns a fully filled binding or throws with the resource name of the first
 * id it failed to find. The public final fields are then read directly by callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.share.ShareView;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import viewbinding.ViewBindings;

public final class AddStoryBinding {
  /**
   * Top view of the layout, returned by getRoot and also stored in sendLayoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final LinearLayout animAnonymous;

  @NonNull
  public final ImageView anonymousIcon;

  @NonNull
  public final ImageView imagesIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Not found by id: bind fills it with the root cast to RelativeLayout, so it is the same object
   * as getRoot().
   */
  @NonNull
  public final RelativeLayout sendLayoutParent;

  /**
   * Text input found under R.id.message; its type is the multi auto-complete text view imported
   * above.
   */
  @NonNull
  public final MultiAutoCompleteTextViewCF messageInput;

  @NonNull
  public final ImageView pollIcon;

  @NonNull
  public final ImageView reactionIcon;

  @NonNull
  public final ImageView removeReactionIcon;

  /**
   * Looked up under R.id.send, so it is a separate view from sendLayoutParent even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final ImageView sendArrow;

  @NonNull
  public final ImageView sendBackground;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final TextViewCF reactionTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private AddStoryBinding(@NonNull RelativeLayout rootView, @NonNull AddPhotoView addPhotoView,
      @NonNull LinearLayout animAnonymous, @NonNull ImageView anonymousIcon,
      @NonNull ImageView imagesIcon, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout statusLayout, @NonNull RelativeLayout sendLayoutParent,
      @NonNull MultiAutoCompleteTextViewCF messageInput, @NonNull ImageView pollIcon,
      @NonNull ImageView reactionIcon, @NonNull ImageView removeReactionIcon,
      @NonNull RelativeLayout sendLayout, @NonNull ImageView sendArrow,
      @NonNull ImageView sendBackground, @NonNull ShareView shareView,
      @NonNull TextViewCF reactionTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPhotoView = addPhotoView;
    this.animAnonymous = animAnonymous;
    this.anonymousIcon = anonymousIcon;
    this.imagesIcon = imagesIcon;
    this.actionLayout = actionLayout;
    this.statusLayout = statusLayout;
    this.sendLayoutParent = sendLayoutParent;
    this.messageInput = messageInput;
    this.pollIcon = pollIcon;
    this.reactionIcon = reactionIcon;
    this.removeReactionIcon = removeReactionIcon;
    this.sendLayout = sendLayout;
    this.sendArrow = sendArrow;
    this.sendBackground = sendBackground;
    this.shareView = shareView;
    this.reactionTitle = reactionTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false lets parent shape the layout params while the attach decision is
    // made below.
    View root = inflater.inflate(R.layout.add_story, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // The view is attached before bind, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree inflated from add_story. If the root is not a RelativeLayout, the cast for
   * sendLayoutParent throws ClassCastException after the first six lookups succeed.
   */
  @NonNull
  public static AddStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup below sets id first, so when one returns null, the break leaves id naming
    // exactly that view. If anim_annonimous and toolbar are both absent, only anim_annonimous is
    // reported.
    missingId: {
      id = R.id.addPhotoView;
      AddPhotoView addPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoView == null) {
        break missingId;
      }

      // The id is spelled anim_annonimous in the resources, and the lookup must use that exact
      // spelling.
      id = R.id.anim_annonimous;
      LinearLayout animAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (animAnonymous == null) {
        break missingId;
      }

      id = R.id.anonymous;
      ImageView anonymousIcon = ViewBindings.findChildViewById(rootView, id);
      if (anonymousIcon == null) {
        break missingId;
      }

      id = R.id.images;
      ImageView imagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagesIcon == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup and no missing-id check are needed here.
      RelativeLayout sendLayoutParent = (RelativeLayout) rootView;

      id = R.id.message;
      MultiAutoCompleteTextViewCF messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.poll;
      ImageView pollIcon = ViewBindings.findChildViewById(rootView, id);
      if (pollIcon == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.remove_reaction;
      ImageView removeReactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeReactionIcon == null) {
        break missingId;
      }

      id = R.id.send;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.send_arrow;
      ImageView sendArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendArrow == null) {
        break missingId;
      }

      id = R.id.send_background;
      ImageView sendBackground = ViewBindings.findChildViewById(rootView, id);
      if (sendBackground == null) {
        break missingId;
      }

      id = R.id.shareview;
      ShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.title_reaction;
      TextViewCF reactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (reactionTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, which is the same object as
      // sendLayoutParent.
      return new AddStoryBinding((RelativeLayout) rootView, addPhotoView, animAnonymous,
          anonymousIcon, imagesIcon, actionLayout, statusLayout, sendLayoutParent, messageInput,
          pollIcon, reactionIcon, removeReactionIcon, sendLayout, sendArrow, sendBackground,
          shareView, reactionTitle, toolbar);
    }
    // id still holds the failed lookup's id; getResourceName turns it into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking the poll icon, for example, fails here with the fixed prefix followed by
    // that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
