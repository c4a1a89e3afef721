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
 * Binds notification_item; every listed view is required.
 */
public final class NotificationItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF text;

  @NonNull
  public final View unreadMarker;

  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView badge, @NonNull TextViewCF date, @NonNull ImageView icon,
      @NonNull TextViewCF text, @NonNull View unreadMarker) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.date = date;
    this.icon = icon;
    this.text = text;
    this.unreadMarker = unreadMarker;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate against the parent only for layout params; attaching below keeps root as the view
    // that gets bound.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order sets which id is reported when several are missing: the first null result
    // here wins.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewCF date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unread_marker;
      // Any view type is accepted for unread_marker, since the field is a plain View.
      View unreadMarker = ViewBindings.findChildViewById(rootView, id);
      if (unreadMarker == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new NotificationItemBinding((LinearLayout) rootView, avatar, badge, date, icon, text,
          unreadMarker);
    }
    // The failing id becomes its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
