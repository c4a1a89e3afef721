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
import viewbinding.ViewBindings;

/**
 * Binds item_meeting_room; every listed view is required.
 */
public final class ItemMeetingRoomBinding {
  /**
   * There are six required children. bind checks them in field order and stops at the first one
   * missing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final ImageView roomImage;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView usersText;

  private ItemMeetingRoomBinding(@NonNull LinearLayout rootView, @NonNull Button detailsButton,
      @NonNull Button joinButton, @NonNull ImageView roomImage, @NonNull TextView roomName,
      @NonNull TextView statusText, @NonNull TextView usersText) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.joinButton = joinButton;
    this.roomImage = roomImage;
    this.roomName = roomName;
    this.statusText = statusText;
    this.usersText = usersText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the item root itself, which bind expects.
    // Attaching to the parent is done separately.
    View root = inflater.inflate(R.layout.item_meeting_room, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.join_button;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.room_image;
      ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.users_text;
      TextView usersText = ViewBindings.findChildViewById(rootView, id);
      if (usersText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type fails with
      // ClassCastException only after all six lookups succeed.
      return new ItemMeetingRoomBinding((LinearLayout) rootView, detailsButton, joinButton,
          roomImage, roomName, statusText, usersText);
    }
    // If both buttons are missing, only details_button is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
