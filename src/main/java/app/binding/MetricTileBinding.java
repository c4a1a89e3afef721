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
 * Binds metric_tile; every listed view is required.
 */
public final class MetricTileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView tileImage;

  /**
   * Private, so bind is the only caller, and only after all three children are found.
   */
  private MetricTileBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull TextView countText, @NonNull ImageView tileImage) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.countText = countText;
    this.tileImage = tileImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetricTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so addView adds
   * the root once.
   */
  @NonNull
  public static MetricTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metric_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks badge_icon, count_text, tile_image in that order, and the first one missing is named in
   * the NullPointerException. The LinearLayout cast of the root runs only after all three are
   * found. A found view of the wrong type throws ClassCastException at its assignment.
   */
  @NonNull
  public static MetricTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tile_image;
      ImageView tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      return new MetricTileBinding((LinearLayout) rootView, badgeIcon, countText, tileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
