package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds product_catalog_item; every listed view is required.
 */
public final class ProductCatalogItemBinding {
  /**
   * bind casts the root to LinearLayout, so the root element of product_catalog_item must stay a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private ProductCatalogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryImage, @NonNull TextView categoryLabel,
      @NonNull ImageView coinIcon, @NonNull LinearLayout container, @NonNull FrameLayout frame,
      @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryLabel = categoryLabel;
    this.coinIcon = coinIcon;
    this.container = container;
    this.frame = frame;
    this.image = image;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against. Use the
   * three-argument form when the item goes into a list or group.
   */
  @NonNull
  public static ProductCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ProductCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand. Passing true to the inflater would return
    // parent instead of the item root, which bind cannot use.
    View root = inflater.inflate(R.layout.product_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in field order and stops at the first missing one. A child whose
   * type differs from its field fails on assignment rather than here.
   */
  @NonNull
  public static ProductCatalogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ProductCatalogItemBinding((LinearLayout) rootView, categoryImage, categoryLabel,
          coinIcon, container, frame, image, titleText, valueText);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
