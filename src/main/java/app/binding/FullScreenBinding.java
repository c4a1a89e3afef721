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
 * Binds full_screen; every listed view is required.
 */
public final class FullScreenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fullscreenContainer;

  @NonNull
  public final LinearLayout playerLayout;

  private FullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fullscreenContainer, @NonNull LinearLayout playerLayout) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.playerLayout = playerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.full_screen, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // fullscreen_container is checked before player_layout, so if both are missing the error names
    // fullscreen_container.
    missingId: {
      id = R.id.fullscreen_container;
      LinearLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.player_layout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      // The root, like both children, must be a LinearLayout; this cast is checked only after both
      // lookups succeed.
      return new FullScreenBinding((LinearLayout) rootView, fullscreenContainer, playerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
