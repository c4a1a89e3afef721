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
 * Binds story_content; every listed view is required.
 */
public final class StoryContentBinding {
  /**
   * bind() casts the layout root to this type, so the story_content root must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsView actions;

  @NonNull
  public final LinearLayout additionalInfoButton;

  @NonNull
  public final ImageView additionalInfoIcon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextViewEllipsable bodyText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextViewCF counter;

  @NonNull
  public final TextViewCF dateText;

  @NonNull
  public final DateEventSmallView eventDate;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final GroupStory group;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout infoButtons;

  @NonNull
  public final LinearLayout linkButton;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final TextViewEllipsable titleText;

  /**
   * All arguments are positional, and many share a type: five LinearLayout, four ImageView, four
   * TextViewCF, two TextViewEllipsable and two RelativeLayout. Swapping two of the same type still
   * compiles but binds the wrong view to a field.
   */
  private StoryContentBinding(@NonNull LinearLayout rootView, @NonNull ActionsView actions,
      @NonNull LinearLayout additionalInfoButton, @NonNull ImageView additionalInfoIcon,
      @NonNull ImageView avatar, @NonNull ImageView badge, @NonNull TextViewEllipsable bodyText,
      @NonNull LinearLayout bottomContainer, @NonNull TextViewCF counter,
      @NonNull TextViewCF dateText, @NonNull DateEventSmallView eventDate,
      @NonNull LinearLayout footer, @NonNull GroupStory group, @NonNull RelativeLayout header,
      @NonNull LinearLayout infoButtons, @NonNull LinearLayout linkButton,
      @NonNull ImageView linkIcon, @NonNull RelativeLayout mediaContainer, @NonNull TextViewCF name,
      @NonNull TextViewCF subtitle, @NonNull TextViewEllipsable titleText) {
    this.rootView = rootView;
    this.actions = actions;
    this.additionalInfoButton = additionalInfoButton;
    this.additionalInfoIcon = additionalInfoIcon;
    this.avatar = avatar;
    this.badge = badge;
    this.bodyText = bodyText;
    this.bottomContainer = bottomContainer;
    this.counter = counter;
    this.dateText = dateText;
    this.eventDate = eventDate;
    this.footer = footer;
    this.group = group;
    this.header = header;
    this.infoButtons = infoButtons;
    this.linkButton = linkButton;
    this.linkIcon = linkIcon;
    this.mediaContainer = mediaContainer;
    this.name = name;
    this.subtitle = subtitle;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped, so the caller must set layout
    // params before adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is deferred so root stays the
    // story_content root rather than the parent.
    View root = inflater.inflate(R.layout.story_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and the parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Twenty lookups run in this order, and any single miss aborts the whole bind. With badge
      // and footer both missing, only badge is reported.
      id = R.id.actions;
      ActionsView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.additional_info_button;
      LinearLayout additionalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoButton == null) {
        break missingId;
      }

      id = R.id.additional_info_icon;
      ImageView additionalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextViewEllipsable bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.counter;
      TextViewCF counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextViewCF dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.event_date;
      DateEventSmallView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.group;
      GroupStory group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_buttons;
      LinearLayout infoButtons = ViewBindings.findChildViewById(rootView, id);
      if (infoButtons == null) {
        break missingId;
      }

      id = R.id.link_button;
      LinearLayout linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.media_container;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCF name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextViewEllipsable titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Same-typed
      // neighbours such as counter and dateText, or name and subtitle, are not checked by the
      // compiler.
      return new StoryContentBinding((LinearLayout) rootView, actions, additionalInfoButton,
          additionalInfoIcon, avatar, badge, bodyText, bottomContainer, counter, dateText,
          eventDate, footer, group, header, infoButtons, linkButton, linkIcon, mediaContainer, name,
          subtitle, titleText);
    }
    // Reports the first missing id by resource name. An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
