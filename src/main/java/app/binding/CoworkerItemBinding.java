package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.highlighted_info.HighlightedInformation;

/**
 * Binds coworker_item; every listed view is required.
 */
public final class CoworkerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView adminImage;

  @NonNull
  public final ImageView availabilityImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextViewCF badgeText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextViewCF delegationsText;

  /**
   * detail is a TextViewCF, while detailText, subtitleText and titleText are declared as plain
   * TextView. The view under each id must match its declared type.
   */
  @NonNull
  public final TextViewCF detail;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextViewCF followsMeText;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final TextViewCF nameText;

  @NonNull
  public final TextViewCF secondaryText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView statusImage;

  /**
   * Only the presence of status_indicator is checked, since it is held as a plain View.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HighlightedInformation userInfoView;

  /**
   * Only bind calls this, after all 22 lookups have succeeded, so every field is non-null.
   */
  private CoworkerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull ImageView actionImage, @NonNull ImageView adminImage,
      @NonNull ImageView availabilityImage, @NonNull ImageView avatar,
      @NonNull ImageView avatarImage, @NonNull TextViewCF badgeText, @NonNull ImageView checkIcon,
      @NonNull TextViewCF delegationsText, @NonNull TextViewCF detail, @NonNull TextView detailText,
      @NonNull TextViewCF followsMeText, @NonNull TextViewCF name, @NonNull TextViewCF nameText,
      @NonNull TextViewCF secondaryText, @NonNull ImageView statusIcon,
      @NonNull ImageView statusImage, @NonNull View statusIndicator, @NonNull TextViewCF subtitle,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull HighlightedInformation userInfoView) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionImage = actionImage;
    this.adminImage = adminImage;
    this.availabilityImage = availabilityImage;
    this.avatar = avatar;
    this.avatarImage = avatarImage;
    this.badgeText = badgeText;
    this.checkIcon = checkIcon;
    this.delegationsText = delegationsText;
    this.detail = detail;
    this.detailText = detailText;
    this.followsMeText = followsMeText;
    this.name = name;
    this.nameText = nameText;
    this.secondaryText = secondaryText;
    this.statusIcon = statusIcon;
    this.statusImage = statusImage;
    this.statusIndicator = statusIndicator;
    this.subtitle = subtitle;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.userInfoView = userInfoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is done by the flag below.
    View root = inflater.inflate(R.layout.coworker_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow alphabetical id order, from action_icon to user_info_view. A layout lacking
    // any one of these ids cannot be bound, and only the first gap is named.
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.admin_image;
      ImageView adminImage = ViewBindings.findChildViewById(rootView, id);
      if (adminImage == null) {
        break missingId;
      }

      id = R.id.availability_image;
      ImageView availabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityImage == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextViewCF badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.delegations_text;
      TextViewCF delegationsText = ViewBindings.findChildViewById(rootView, id);
      if (delegationsText == null) {
        break missingId;
      }

      id = R.id.detail;
      TextViewCF detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.follows_me_text;
      TextViewCF followsMeText = ViewBindings.findChildViewById(rootView, id);
      if (followsMeText == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCF name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextViewCF secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      HighlightedInformation userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // Arguments are positional, and nine ImageViews and eight TextViewCFs share types. A swapped
      // pair still compiles but binds the wrong view, so this order must match the constructor's
      // parameters.
      return new CoworkerItemBinding((LinearLayout) rootView, actionIcon, actionImage, adminImage,
          availabilityImage, avatar, avatarImage, badgeText, checkIcon, delegationsText, detail,
          detailText, followsMeText, name, nameText, secondaryText, statusIcon, statusImage,
          statusIndicator, subtitle, subtitleText, titleText, userInfoView);
    }
    // The missing id becomes its resource name, so the message reads as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException even though nothing null is dereferenced.
    // Callers catching by type must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
