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
 * Binds award_item; every listed view is required.
 */
public final class AwardItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final TextView valueText;

  /**
   * Private; only bind creates instances, with all seven views already found.
   */
  private AwardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
      @NonNull TextView date, @NonNull TextView expiration, @NonNull ImageView image,
      @NonNull TextView title, @NonNull LinearLayout valueLayout, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.date = date;
    this.expiration = expiration;
    this.image = image;
    this.title = title;
    this.valueLayout = valueLayout;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same instance as getRoot; the two are interchangeable.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the award_item layout itself. Attaching here would hand
    // parent to bind instead.
    View root = inflater.inflate(R.layout.award_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked from coin_icon to value_text. If date and value_text are both missing, only date is
    // reported.
    missingId: {
      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expiration;
      TextView expiration = ViewBindings.findChildViewById(rootView, id);
      if (expiration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Throws ClassCastException when the award_item root is not a LinearLayout.
      return new AwardItemBinding((LinearLayout) rootView, coinIcon, date, expiration, image, title,
          valueLayout, valueText);
    }
    // The message carries the qualified name, e.g. "<package>:id/date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
