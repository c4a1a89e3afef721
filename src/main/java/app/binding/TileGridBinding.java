package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds tile_grid; every listed view is required.
 */
public final class TileGridBinding {
  @NonNull
  private final LinearLayout rootView;

  private TileGridBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tile_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileGridBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here; the message is just
    // "rootView", not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child views are required, so any LinearLayout root binds; another type throws
    // ClassCastException.
    return new TileGridBinding((LinearLayout) rootView);
  }
}
