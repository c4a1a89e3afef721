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
 * Binds event_type_item; every listed view is required.
 */
public final class EventTypeItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind() calls this, after every view has been found, so no field is ever null.
   */
  private EventTypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
      @NonNull ImageView iconImage, @NonNull LinearLayout iconLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.iconImage = iconImage;
    this.iconLayout = iconLayout;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The parent only supplies layout parameters here, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.event_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A view that is present under its id but has another type fails with ClassCastException at
    // the assignment, not with the exception at the end.
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EventTypeItemBinding((LinearLayout) rootView, checkImage, iconImage, iconLayout,
          titleText);
    }
    // This local variable and the label share a name without clashing, because Java keeps labels
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
