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
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import viewbinding.ViewBindings;

/**
 * Binds story_item; every listed view is required.
 */
public final class StoryItemBinding {
  /**
   * Held as a LinearLayout because bind casts the passed view to that type. A layout whose root is
   * another type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsView actionsView;

  @NonNull
  public final TextViewCF authorText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextViewCF categoryText;

  @NonNull
  public final LinearLayout commentsLayout;

  /**
   * This is a nested binding, not a view. Its views are looked up under the view with id content
   * only, not under this root.
   */
  @NonNull
  public final StoryItemContentBinding content;

  @NonNull
  public final TextViewCF counterText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextViewCF dateText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final GroupStory groupView;

  @NonNull
  public final LinearLayout likesLayout;

  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LinearLayout sharesLayout;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextViewCF title;

  private StoryItemBinding(@NonNull LinearLayout rootView, @NonNull ActionsView actionsView,
      @NonNull TextViewCF authorText, @NonNull ImageView avatar, @NonNull TextView badgeText,
      @NonNull TextViewCF categoryText, @NonNull LinearLayout commentsLayout,
      @NonNull StoryItemContentBinding content, @NonNull TextViewCF counterText,
      @NonNull ImageView coverImage, @NonNull TextViewCF dateText,
      @NonNull RelativeLayout footerLayout, @NonNull GroupStory groupView,
      @NonNull LinearLayout likesLayout, @NonNull RelativeLayout mediaContainer,
      @NonNull ImageView menuIcon, @NonNull LinearLayout sharesLayout, @NonNull TextViewCF subtitle,
      @NonNull LinearLayout tagsLayout, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.authorText = authorText;
    this.avatar = avatar;
    this.badgeText = badgeText;
    this.categoryText = categoryText;
    this.commentsLayout = commentsLayout;
    this.content = content;
    this.counterText = counterText;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.footerLayout = footerLayout;
    this.groupView = groupView;
    this.likesLayout = likesLayout;
    this.mediaContainer = mediaContainer;
    this.menuIcon = menuIcon;
    this.sharesLayout = sharesLayout;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind. When inflate ran with attachToParent false, the caller must
    // add it to a parent.
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent to build layout params from.
    // Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. Attaching happens afterwards
    // through addView, because inflating with attach set would return the parent rather than the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.story_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in this fixed order and stops at the first missing one. With several missing,
   * only the first is reported. The LinearLayout cast of the root comes only after every lookup
   * succeeds.
   */
  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actions_view;
      ActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextViewCF authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextViewCF categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.comments_layout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Built before the later ids are checked. A view missing inside content throws from
      // StoryItemContentBinding.bind with that inner id, and the ids below are never tried.
      StoryItemContentBinding binding_content = StoryItemContentBinding.bind(content);

      id = R.id.counter_text;
      TextViewCF counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextViewCF dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.group_view;
      GroupStory groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.likes_layout;
      LinearLayout likesLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesLayout == null) {
        break missingId;
      }

      // StoryItemContentBinding binds this same id as a LinearLayout. The view found here under
      // this root must be a RelativeLayout.
      id = R.id.media_container;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.shares_layout;
      LinearLayout sharesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharesLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view message.
      return new StoryItemBinding((LinearLayout) rootView, actionsView, authorText, avatar,
          badgeText, categoryText, commentsLayout, binding_content, counterText, coverImage,
          dateText, footerLayout, groupView, likesLayout, mediaContainer, menuIcon, sharesLayout,
          subtitle, tagsLayout, title);
    }
    // Reached only through a break, so id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
