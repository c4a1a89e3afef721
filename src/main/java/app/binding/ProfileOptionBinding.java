package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds profile_option; every listed view is required.
 */
public final class ProfileOptionBinding {
  /**
   * The profile_option root must be a LinearLayout, since bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View accent;

  /**
   * The same container id is a LinearLayout in product_catalog_item. Here it must be a
   * RelativeLayout, because each binding checks its own layout's type.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ProfileOptionBinding(@NonNull LinearLayout rootView, @NonNull View accent,
      @NonNull RelativeLayout container, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.accent = accent;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.profile_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks accent, container, icon and title in that order. Only the first missing id is reported.
   */
  @NonNull
  public static ProfileOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accent;
      View accent = ViewBindings.findChildViewById(rootView, id);
      if (accent == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProfileOptionBinding((LinearLayout) rootView, accent, container, icon, title);
    }
    // id is still the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
