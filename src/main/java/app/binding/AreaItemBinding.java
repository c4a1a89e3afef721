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

/**
 * Binds area_item; every listed view is required.
 */
public final class AreaItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView availabilityImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextViewCF commentCountText;

  @NonNull
  public final TextViewCF descriptionText;

  @NonNull
  public final TextViewCF lastMessageText;

  @NonNull
  public final TextView meetingRoomButton;

  @NonNull
  public final TextViewCF nameText;

  @NonNull
  public final ImageView recommendedImage;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Private; bind supplies all nine views, each already checked for null.
   */
  private AreaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView availabilityImage,
      @NonNull ImageView avatarImage, @NonNull TextViewCF commentCountText,
      @NonNull TextViewCF descriptionText, @NonNull TextViewCF lastMessageText,
      @NonNull TextView meetingRoomButton, @NonNull TextViewCF nameText,
      @NonNull ImageView recommendedImage, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.availabilityImage = availabilityImage;
    this.avatarImage = avatarImage;
    this.commentCountText = commentCountText;
    this.descriptionText = descriptionText;
    this.lastMessageText = lastMessageText;
    this.meetingRoomButton = meetingRoomButton;
    this.nameText = nameText;
    this.recommendedImage = recommendedImage;
    this.textContainer = textContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false; with true, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would return parent, so the view is inflated unattached and added below. This
    // keeps root as the area_item root that bind casts.
    View root = inflater.inflate(R.layout.area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // All nine views are required. The check order runs from availability_image to text_container,
    // and the first absent id is the one reported. For example, a layout lacking both name_text
    // and text_container reports only name_text.
    missingId: {
      id = R.id.availability_image;
      ImageView availabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextViewCF commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextViewCF descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.last_message_text;
      TextViewCF lastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      // meeting_room_button is bound as a plain TextView, so callers get only TextView methods on
      // it.
      id = R.id.meeting_room_button;
      TextView meetingRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.recommended_image;
      ImageView recommendedImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendedImage == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the area_item root is not a LinearLayout.
      return new AreaItemBinding((LinearLayout) rootView, availabilityImage, avatarImage,
          commentCountText, descriptionText, lastMessageText, meetingRoomButton, nameText,
          recommendedImage, textContainer);
    }
    // The message carries the qualified name, e.g. "<package>:id/name_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
