package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.story.AddPhotoView;

/**
 * Binds add_comment; every listed view is required.
 */
public final class AddCommentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addMediaLayout;

  @NonNull
  public final Button addPhotoButton;

  @NonNull
  public final ImageView addPhotoIcon;

  @NonNull
  public final ImageView clearReactionButton;

  @NonNull
  public final LinearLayout closeArea;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MultiAutoCompleteTextViewCF commentEditText;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final AddPhotoView mediaView;

  @NonNull
  public final View noticeView;

  @NonNull
  public final ImageView reactionImage;

  @NonNull
  public final TextView reactionText;

  @NonNull
  public final LinearLayout reactionsLayout;

  @NonNull
  public final ButtonView sendButton;

  @NonNull
  public final LinearLayout sendingLayout;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userNameText;

  /**
   * Twenty parameters, sorted by id; bind passes them in exactly this order.
   */
  private AddCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addMediaLayout,
      @NonNull Button addPhotoButton, @NonNull ImageView addPhotoIcon,
      @NonNull ImageView clearReactionButton, @NonNull LinearLayout closeArea,
      @NonNull ImageView closeButton, @NonNull MultiAutoCompleteTextViewCF commentEditText,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout formLayout,
      @NonNull View loadingView, @NonNull AddPhotoView mediaView, @NonNull View noticeView,
      @NonNull ImageView reactionImage, @NonNull TextView reactionText,
      @NonNull LinearLayout reactionsLayout, @NonNull ButtonView sendButton,
      @NonNull LinearLayout sendingLayout, @NonNull ImageView successIcon,
      @NonNull ImageView userImage, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.addMediaLayout = addMediaLayout;
    this.addPhotoButton = addPhotoButton;
    this.addPhotoIcon = addPhotoIcon;
    this.clearReactionButton = clearReactionButton;
    this.closeArea = closeArea;
    this.closeButton = closeButton;
    this.commentEditText = commentEditText;
    this.commentLayout = commentLayout;
    this.formLayout = formLayout;
    this.loadingView = loadingView;
    this.mediaView = mediaView;
    this.noticeView = noticeView;
    this.reactionImage = reactionImage;
    this.reactionText = reactionText;
    this.reactionsLayout = reactionsLayout;
    this.sendButton = sendButton;
    this.sendingLayout = sendingLayout;
    this.successIcon = successIcon;
    this.userImage = userImage;
    this.userNameText = userNameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by the addView below, never by
    // the inflater.
    View root = inflater.inflate(R.layout.add_comment, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups are sorted by id, so with several views missing the earliest id in that order is
      // named. Reordering changes the message but not whether binding fails.
      id = R.id.add_media_layout;
      // id is set before each lookup; a lookup without its own assignment would report the
      // previous view's id.
      LinearLayout addMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMediaLayout == null) {
        break missingId;
      }

      id = R.id.add_photo_button;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.add_photo_icon;
      ImageView addPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoIcon == null) {
        break missingId;
      }

      id = R.id.clear_reaction_button;
      ImageView clearReactionButton = ViewBindings.findChildViewById(rootView, id);
      if (clearReactionButton == null) {
        break missingId;
      }

      id = R.id.close_area;
      LinearLayout closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.close_button;
      // Here close_button is an ImageView, while ActivityWhatsupBinding binds the same id as a
      // Button; each binding reads only its own layout.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      MultiAutoCompleteTextViewCF commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // loadingView and noticeView are plain View fields, so any view class with those ids passes.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.media_view;
      // mediaView must be an AddPhotoView to match the field.
      AddPhotoView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.notice_view;
      View noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.reaction_image;
      ImageView reactionImage = ViewBindings.findChildViewById(rootView, id);
      if (reactionImage == null) {
        break missingId;
      }

      id = R.id.reaction_text;
      TextView reactionText = ViewBindings.findChildViewById(rootView, id);
      if (reactionText == null) {
        break missingId;
      }

      id = R.id.reactions_layout;
      LinearLayout reactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      ButtonView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sending_layout;
      LinearLayout sendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendingLayout == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      // The id is userImage, in camel case, unlike its neighbours; the R constant name must match
      // exactly.
      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Many share ImageView or LinearLayout, so a
      // swap compiles silently and binds the wrong view.
      return new AddCommentBinding((LinearLayout) rootView, addMediaLayout, addPhotoButton,
          addPhotoIcon, clearReactionButton, closeArea, closeButton, commentEditText, commentLayout,
          formLayout, loadingView, mediaView, noticeView, reactionImage, reactionText,
          reactionsLayout, sendButton, sendingLayout, successIcon, userImage, userNameText);
    }
    // Example: without send_button, the message reads "Missing required view with ID:
    // <package>:id/send_button".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned unless all twenty views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
