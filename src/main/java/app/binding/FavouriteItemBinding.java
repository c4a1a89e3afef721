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
 * Binds favourite_item; every listed view is required.
 */
public final class FavouriteItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must hold a TextViewCF under body_text. A plain TextView there fails the implicit
   * cast in bind().
   */
  @NonNull
  public final TextViewCF bodyText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  private FavouriteItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF bodyText,
      @NonNull TextView dateText, @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.dateText = dateText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same root instance as getRoot(), so the two are interchangeable.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind() always sees the layout's own root, and
    // any requested attachment happens next. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.favourite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first missing id, in the order body_text, date_text, image_view, title_text, is the one
    // reported.
    missingId: {
      id = R.id.body_text;
      TextViewCF bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FavouriteItemBinding((LinearLayout) rootView, bodyText, dateText, imageView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
