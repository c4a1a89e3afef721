package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds button_item; every listed view is required.
 */
public final class ButtonItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final LinearLayout container;

  /**
   * The constructor is private: bind is the only source of instances, after null-checking both
   * views.
   */
  private ButtonItemBinding(@NonNull LinearLayout rootView, @NonNull ButtonView button,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so the binding wraps the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This uses the same id name as ButtonBinding; each binding looks it up under its own root.
      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // container is a child found by id and is a different view from rootView, even though both
      // are LinearLayouts.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ButtonItemBinding((LinearLayout) rootView, button, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
