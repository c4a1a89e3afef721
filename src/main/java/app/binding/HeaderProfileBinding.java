/*
 * Binds the header_profile layout, whose root is a LinearLayout, to seventeen typed child fields.
 * inflate builds the tree and hands the root to bind. bind looks up each child by id, throws a
 * NullPointerException naming the first id not found, and otherwise fills the private constructor.
 * It mixes platform widgets with custom view classes (FollowProfileView, HighlightedInformation,
 * TextViewCF, CircleImageView). Each of these must match the class used in the layout, or the
 * typed assignment in bind fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.FollowProfileView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.highlighted_info.HighlightedInformation;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderProfileBinding {
  /**
   * Typed LinearLayout, unlike the RelativeLayout roots of the other bindings. bind's cast fails
   * with a ClassCastException if the layout's root changes class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * addImageProfile, pencil, profileHeader, shareProfile and userAvailability are the five plain
   * ImageViews. They are interchangeable by type, so keep their constructor order exact.
   */
  @NonNull
  public final ImageView addImageProfile;

  /**
   * area, followsMe and userName are the three TextViewCF fields; preregisteredText alone is a
   * plain TextView.
   */
  @NonNull
  public final TextViewCF area;

  /**
   * The LinearLayout children are dashboardContainer, layoutHeader, preregisteredBlock and shadow;
   * layoutName is the only RelativeLayout child.
   */
  @NonNull
  public final LinearLayout dashboardContainer;

  @NonNull
  public final FollowProfileView following;

  @NonNull
  public final TextViewCF followsMe;

  /**
   * The card layout binds image_user too. Each lookup here starts from this binding's own root, so
   * the two bindings do not share views.
   */
  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final ImageView pencil;

  @NonNull
  public final HighlightedInformation personalInfoBlock;

  @NonNull
  public final LinearLayout preregisteredBlock;

  @NonNull
  public final TextView preregisteredText;

  @NonNull
  public final ImageView profileHeader;

  /**
   * Here shadow is a LinearLayout, while the card binding binds the same id as a FrameLayout. The
   * type follows the layout this root was inflated from.
   */
  @NonNull
  public final LinearLayout shadow;

  @NonNull
  public final ImageView shareProfile;

  @NonNull
  public final ImageView userAvailability;

  @NonNull
  public final TextViewCF userName;

  private HeaderProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImageProfile,
      @NonNull TextViewCF area, @NonNull LinearLayout dashboardContainer,
      @NonNull FollowProfileView following, @NonNull TextViewCF followsMe,
      @NonNull CircleImageView imageUser, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout layoutName, @NonNull ImageView pencil,
      @NonNull HighlightedInformation personalInfoBlock, @NonNull LinearLayout preregisteredBlock,
      @NonNull TextView preregisteredText, @NonNull ImageView profileHeader,
      @NonNull LinearLayout shadow, @NonNull ImageView shareProfile,
      @NonNull ImageView userAvailability, @NonNull TextViewCF userName) {
    // Private constructor: only bind creates instances, and it stores each child here only after
    // checking it is non-null.
    this.rootView = rootView;
    this.addImageProfile = addImageProfile;
    this.area = area;
    this.dashboardContainer = dashboardContainer;
    this.following = following;
    this.followsMe = followsMe;
    this.imageUser = imageUser;
    this.layoutHeader = layoutHeader;
    this.layoutName = layoutName;
    this.pencil = pencil;
    this.personalInfoBlock = personalInfoBlock;
    this.preregisteredBlock = preregisteredBlock;
    this.preregisteredText = preregisteredText;
    this.profileHeader = profileHeader;
    this.shadow = shadow;
    this.shareProfile = shareProfile;
    this.userAvailability = userAvailability;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HeaderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root. The attach step below is separate, so bind
    // always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.header_profile, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // With several views missing, the first lookup in this order decides the message: if both
    // follows_me and userName are absent, follows_me is reported. The ids mix naming styles
    // (userName beside user_availability), so an id renamed in the layout must be renamed here as
    // well.
    missingId: {
      id = R.id.add_image_profile;
      ImageView addImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (addImageProfile == null) {
        break missingId;
      }

      id = R.id.area;
      TextViewCF area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.dashboard_container;
      LinearLayout dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.following;
      // following must be a FollowProfileView in the layout. A different class under this id fails
      // the assignment with a ClassCastException instead of reaching the null check.
      FollowProfileView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.follows_me;
      TextViewCF followsMe = ViewBindings.findChildViewById(rootView, id);
      if (followsMe == null) {
        break missingId;
      }

      id = R.id.image_user;
      CircleImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.pencil;
      ImageView pencil = ViewBindings.findChildViewById(rootView, id);
      if (pencil == null) {
        break missingId;
      }

      id = R.id.personal_info_block;
      // personal_info_block must be a HighlightedInformation instance; the typed assignment does
      // not accept any other view class.
      HighlightedInformation personalInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoBlock == null) {
        break missingId;
      }

      id = R.id.preregistered_block;
      LinearLayout preregisteredBlock = ViewBindings.findChildViewById(rootView, id);
      if (preregisteredBlock == null) {
        break missingId;
      }

      id = R.id.preregistered_text;
      TextView preregisteredText = ViewBindings.findChildViewById(rootView, id);
      if (preregisteredText == null) {
        break missingId;
      }

      id = R.id.profile_header;
      ImageView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.shadow;
      LinearLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.share_profile;
      ImageView shareProfile = ViewBindings.findChildViewById(rootView, id);
      if (shareProfile == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = ViewBindings.findChildViewById(rootView, id);
      if (userAvailability == null) {
        break missingId;
      }

      id = R.id.userName;
      TextViewCF userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Seventeen positional arguments after the root. Same-typed neighbours such as pencil and
      // personalInfoBlock's surrounding ImageViews compile in any order, so a swap would bind the
      // wrong views silently.
      return new HeaderProfileBinding((LinearLayout) rootView, addImageProfile, area,
          dashboardContainer, following, followsMe, imageUser, layoutHeader, layoutName, pencil,
          personalInfoBlock, preregisteredBlock, preregisteredText, profileHeader, shadow,
          shareProfile, userAvailability, userName);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
