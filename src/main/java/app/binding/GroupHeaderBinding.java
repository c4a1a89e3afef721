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
import viewbinding.ViewBindings;

/**
 * Binds group_header; every listed view is required.
 */
public final class GroupHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * icon and iconImage, like title and titleText, are separate required views; removing either one
   * of a pair makes bind throw.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  private GroupHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconImage, @NonNull TextView title, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconImage = iconImage;
    this.title = title;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same instance as getRoot.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.group_header, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is icon, icon_image, title, title_text; with several missing, only the first in that
    // order is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, checked only after all four children are found.
      return new GroupHeaderBinding((LinearLayout) rootView, icon, iconImage, title, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
