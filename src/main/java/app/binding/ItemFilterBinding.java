package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds item_filter; every listed view is required.
 */
public final class ItemFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final View spinnerBackground;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull AppCompatSpinner spinner, @NonNull View spinnerBackground) {
    this.rootView = rootView;
    this.container = container;
    this.spinner = spinner;
    this.spinnerBackground = spinnerBackground;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is never done by the inflater, only
    // by the addView below.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // container must be a LinearLayout here, while the same id is bound as a FrameLayout in
      // item_block; the type is fixed per layout, not per id.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // spinnerBackground is typed as plain View, so any view type under spinner_background
      // satisfies this lookup.
      id = R.id.spinner_background;
      View spinnerBackground = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBackground == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayout) rootView, container, spinner, spinnerBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
