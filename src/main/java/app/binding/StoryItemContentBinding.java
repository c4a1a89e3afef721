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
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import viewbinding.ViewBindings;

/**
 * Binds story_item_content; every listed view is required.
 */
public final class StoryItemContentBinding {
  /**
   * The root is typed LinearLayout because bind casts to it. StoryItemBinding relies on this when
   * it binds its content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ActionsView actionsView;

  @NonNull
  public final TextViewEllipsable author;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextViewEllipsable body;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextViewCF commentCount;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final DateEventSmallView eventView;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final GroupStory groupStory;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextViewCF info;

  /**
   * Bound as a LinearLayout, while StoryItemBinding binds media_container as a RelativeLayout. The
   * view found under this root must match this type.
   */
  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextViewCF title;

  private StoryItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ActionsView actionsView,
      @NonNull TextViewEllipsable author, @NonNull ImageView avatar,
      @NonNull TextViewEllipsable body, @NonNull LinearLayout bodyLayout,
      @NonNull TextViewCF commentCount, @NonNull ImageView coverImage,
      @NonNull ImageView downloadIcon, @NonNull DateEventSmallView eventView,
      @NonNull ImageView favouriteIcon, @NonNull RelativeLayout footerLayout,
      @NonNull GroupStory groupStory, @NonNull LinearLayout headerLayout, @NonNull TextViewCF info,
      @NonNull LinearLayout mediaContainer, @NonNull RelativeLayout mediaLayout,
      @NonNull ImageView shareIcon, @NonNull TextViewCF subtitle, @NonNull LinearLayout tagLayout,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.actionsView = actionsView;
    this.author = author;
    this.avatar = avatar;
    this.body = body;
    this.bodyLayout = bodyLayout;
    this.commentCount = commentCount;
    this.coverImage = coverImage;
    this.downloadIcon = downloadIcon;
    this.eventView = eventView;
    this.favouriteIcon = favouriteIcon;
    this.footerLayout = footerLayout;
    this.groupStory = groupStory;
    this.headerLayout = headerLayout;
    this.info = info;
    this.mediaContainer = mediaContainer;
    this.mediaLayout = mediaLayout;
    this.shareIcon = shareIcon;
    this.subtitle = subtitle;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind. Under StoryItemBinding this is the view with id content,
    // not an inflated copy.
    return rootView;
  }

  @NonNull
  public static StoryItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from the root's layout_* attributes. Pass the parent
    // when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root. The parent is used only for
    // layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.story_item_content, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.actions_view;
      ActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.author;
      TextViewEllipsable author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      TextViewEllipsable body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextViewCF commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.event_view;
      DateEventSmallView eventView = ViewBindings.findChildViewById(rootView, id);
      if (eventView == null) {
        break missingId;
      }

      id = R.id.favourite_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.group_story;
      GroupStory groupStory = ViewBindings.findChildViewById(rootView, id);
      if (groupStory == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.info;
      TextViewCF info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.media_container;
      LinearLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.media_layout;
      RelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. Any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new StoryItemContentBinding((LinearLayout) rootView, actionsLayout, actionsView,
          author, avatar, body, bodyLayout, commentCount, coverImage, downloadIcon, eventView,
          favouriteIcon, footerLayout, groupStory, headerLayout, info, mediaContainer, mediaLayout,
          shareIcon, subtitle, tagLayout, title);
    }
    // Only a break reaches this line. id is the last one assigned, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
