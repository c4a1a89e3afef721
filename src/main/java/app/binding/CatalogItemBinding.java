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
 * Binds catalog_item; every listed view is required.
 */
public final class CatalogItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private CatalogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
      @NonNull LinearLayout content, @NonNull TextView date, @NonNull ImageView image,
      @NonNull TextView price, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.content = content;
    this.date = date;
    this.image = image;
    this.price = price;
    this.status = status;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still takes layout params from parent but returns the
    // item's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.catalog_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Seven lookups in field order; the first missing view stops the rest, so later ones are not
    // checked or reported.
    missingId: {
      id = R.id.coin_icon;
      // The result takes the declared variable type, so a view with this id of another class fails
      // with ClassCastException rather than being reported missing.
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every public field is non-null once this returns. The root cast fails if catalog_item's
      // top view is not a LinearLayout.
      return new CatalogItemBinding((LinearLayout) rootView, coinIcon, content, date, image, price,
          status, title);
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
