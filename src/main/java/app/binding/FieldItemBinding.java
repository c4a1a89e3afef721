package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds field_item; every listed view is required.
 */
public final class FieldItemBinding {
  /**
   * This is the widest binding here, with nine required children plus the root. Adding a child
   * means extending the fields, the constructor and bind() together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attributesLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView options;

  @NonNull
  public final ImageView optionsIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * The argument order matches the field order. Several arguments share a type (four TextViews,
   * three ImageViews), so a swap would still compile.
   */
  private FieldItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout attributesLayout,
      @NonNull CardView card, @NonNull TextView description, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView options, @NonNull ImageView optionsIcon,
      @NonNull TextView price, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.attributesLayout = attributesLayout;
    this.card = card;
    this.description = description;
    this.image = image;
    this.name = name;
    this.options = options;
    this.optionsIcon = optionsIcon;
    this.price = price;
    this.selectedIcon = selectedIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow alphabetical field order, not layout order. With several views missing,
    // attributes_layout is named before selected_icon.
    missingId: {
      id = R.id.attributes_layout;
      LinearLayout attributesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributesLayout == null) {
        break missingId;
      }

      id = R.id.card;
      // The layout must declare an androidx CardView, or a subclass of it, under R.id.card; any
      // other type here throws ClassCastException.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.options;
      TextView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.options_icon;
      ImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Every local is non-null at this point, which matches the @NonNull fields; only the root
      // cast can still throw.
      return new FieldItemBinding((LinearLayout) rootView, attributesLayout, card, description,
          image, name, options, optionsIcon, price, selectedIcon);
    }
    // Reached only through break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
