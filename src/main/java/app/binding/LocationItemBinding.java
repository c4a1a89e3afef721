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
 * Binds location_item; every listed view is required.
 */
public final class LocationItemBinding {
  /**
   * rootView and card are the same object; see bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView title;

  private LocationItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull ImageView checkIcon, @NonNull LinearLayout details,
      @NonNull LinearLayout mapContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.checkIcon = checkIcon;
    this.details = details;
    this.mapContainer = mapContainer;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root by addView after inflation and requires a non-null parent.
   */
  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // card is the root itself, not a child found by id, so it has no missing-id check. The cast
      // runs before any lookup, so a root of another class throws ClassCastException even when
      // every child is present.
      LinearLayout card = (LinearLayout) rootView;

      // Order is check_icon, details, map_container, title; the first missing id is the one named
      // in the exception.
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LocationItemBinding((LinearLayout) rootView, card, checkIcon, details,
          mapContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
