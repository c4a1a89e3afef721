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
 * Binds item_story; every listed view is required.
 */
public final class ItemStoryBinding {
  /**
   * There are nine required children. bind checks them in field order, so adding a view changes
   * which id is reported first when several are missing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorBar;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView hiddenIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageView typeIcon;

  private ItemStoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout colorBar,
      @NonNull TextView dateLabel, @NonNull ImageView favouriteIcon,
      @NonNull LinearLayout headerContainer, @NonNull ImageView hiddenIcon,
      @NonNull ImageView image, @NonNull TextView infoText, @NonNull ImageView stateIcon,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.dateLabel = dateLabel;
    this.favouriteIcon = favouriteIcon;
    this.headerContainer = headerContainer;
    this.hiddenIcon = hiddenIcon;
    this.image = image;
    this.infoText = infoText;
    this.stateIcon = stateIcon;
    this.typeIcon = typeIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root. The optional attach follows separately.
    View root = inflater.inflate(R.layout.item_story, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.color_bar;
      // colorBar and headerContainer are LinearLayouts. A view of another type under their ids
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.favourite_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.hidden_icon;
      ImageView hiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed.
      return new ItemStoryBinding((LinearLayout) rootView, colorBar, dateLabel, favouriteIcon,
          headerContainer, hiddenIcon, image, infoText, stateIcon, typeIcon);
    }
    // Only one id is named, the first missing in order from color_bar to type_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
