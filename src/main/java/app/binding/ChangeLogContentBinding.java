package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds change_log_content; every listed view is required.
 */
public final class ChangeLogContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextViewCF actionsBar;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextViewCF contentText;

  @NonNull
  public final TextViewCF dateText;

  @NonNull
  public final TextViewCF descriptionText;

  @NonNull
  public final TextViewCF editedText;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final TextViewCF nameText;

  @NonNull
  public final ImageView reactionIcon;

  @NonNull
  public final ImageView replyButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextViewCF timeText;

  @NonNull
  public final TextViewCF titleText;

  private ChangeLogContentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull TextViewCF actionsBar,
      @NonNull ImageView availabilityIcon, @NonNull ImageView avatar,
      @NonNull ImageView avatarImage, @NonNull LinearLayout bodyLayout,
      @NonNull TextViewCF contentText, @NonNull TextViewCF dateText,
      @NonNull TextViewCF descriptionText, @NonNull TextViewCF editedText,
      @NonNull ImageView favouriteIcon, @NonNull LinearLayout footer,
      @NonNull LinearLayout footerLayout, @NonNull ImageView iconImage,
      @NonNull RelativeLayout mediaContainer, @NonNull TextViewCF nameText,
      @NonNull ImageView reactionIcon, @NonNull ImageView replyButton,
      @NonNull ImageView statusIcon, @NonNull TextViewCF timeText, @NonNull TextViewCF titleText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionsBar = actionsBar;
    this.availabilityIcon = availabilityIcon;
    this.avatar = avatar;
    this.avatarImage = avatarImage;
    this.bodyLayout = bodyLayout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.editedText = editedText;
    this.favouriteIcon = favouriteIcon;
    this.footer = footer;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.mediaContainer = mediaContainer;
    this.nameText = nameText;
    this.reactionIcon = reactionIcon;
    this.replyButton = replyButton;
    this.statusIcon = statusIcon;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is change_log_content's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.change_log_content, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLogContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twenty-one required lookups in field order. Any single missing view fails the whole binding,
    // and so also ChangeLogBinding when it binds this layout as its content.
    missingId: {
      id = R.id.action_layout;
      // Each result is cast to its declared type on assignment; a view of the wrong class under
      // one of these ids throws ClassCastException, not the missing-view error.
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.actions_bar;
      TextViewCF actionsBar = ViewBindings.findChildViewById(rootView, id);
      if (actionsBar == null) {
        break missingId;
      }

      id = R.id.availability_icon;
      ImageView availabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      // avatar and avatar_image are separate ids, and both must be present.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextViewCF contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextViewCF dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextViewCF descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.edited_text;
      TextViewCF editedText = ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      id = R.id.favourite_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.footer;
      // footer and footer_layout are separate ids, and both are required.
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.media_container;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.reaction_icon;
      ImageView reactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextViewCF timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextViewCF titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All twenty-one fields are non-null once this returns. The root must be a LinearLayout or
      // the cast fails.
      return new ChangeLogContentBinding((LinearLayout) rootView, actionLayout, actionsBar,
          availabilityIcon, avatar, avatarImage, bodyLayout, contentText, dateText, descriptionText,
          editedText, favouriteIcon, footer, footerLayout, iconImage, mediaContainer, nameText,
          reactionIcon, replyButton, statusIcon, timeText, titleText);
    }
    // id is left at the failing lookup, so the message names the first missing view in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
