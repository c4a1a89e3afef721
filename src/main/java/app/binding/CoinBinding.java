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
 * Binds coin; every listed view is required.
 */
public final class CoinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private CoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
      @NonNull LinearLayout coinLayout, @NonNull TextView coinText, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinLayout = coinLayout;
    this.coinText = coinText;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same view as getRoot; both names must keep returning it.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params for the root are not built here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; inflate never attaches the view itself.
    View root = inflater.inflate(R.layout.coin, parent, false);
    // A true attachToParent with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order runs coin_icon to text. If several views are missing, the exception names only the
    // first.
    missingId: {
      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The two ImageViews, two LinearLayouts and two TextViews go in by position. A swapped pair
      // of the same type still compiles but binds the wrong view.
      return new CoinBinding((LinearLayout) rootView, coinIcon, coinLayout, coinText, container,
          icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
