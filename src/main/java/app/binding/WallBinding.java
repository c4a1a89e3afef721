package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import viewbinding.ViewBindings;
import com.happydonia.exoplayer.views.AutoplayRecyclerView;

/**
 * Binds wall; every listed view is required.
 */
public final class WallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AutoplayRecyclerView recyclerView;

  private WallBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton actionButton,
      @NonNull TextView emptyView, @NonNull AutoplayRecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because the inflater is told not to attach.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // action_button is checked first, so it is the id reported when several views are missing.
    missingId: {
      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This view is typed as AutoplayRecyclerView. A plain RecyclerView with this id fails the
      // cast here instead of being reported as missing.
      AutoplayRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // are found.
      return new WallBinding((LinearLayout) rootView, actionButton, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
