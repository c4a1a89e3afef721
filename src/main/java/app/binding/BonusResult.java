package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import viewbinding.ViewBindings;

/**
 * Binds bonus_result; every listed view is required.
 */
public final class BonusResult {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final View extraView;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private: bind supplies all nine views only after null-checking each one.
   */
  private BonusResult(@NonNull LinearLayout rootView, @NonNull FloatingActionButton actionButton,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout emptyContainer, @NonNull View extraView, @NonNull View headerBackground,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyContainer = emptyContainer;
    this.extraView = extraView;
    this.headerBackground = headerBackground;
    this.recycler = recycler;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusResult inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusResult inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the returned binding wraps the layout root. Passing parent
    // only supplies matching layout params.
    View root = inflater.inflate(R.layout.bonus_result, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All nine ids must resolve under rootView. The first missing one, in the order below, is the
   * one named in the exception.
   */
  @NonNull
  public static BonusResult bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // extraView and headerBackground are typed as plain View, so a view of any class with these
      // ids satisfies the lookup.
      id = R.id.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      // recycler and recyclerView are two distinct ids, each bound to its own RecyclerView.
      // Swapping them compiles but binds the wrong list.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BonusResult((LinearLayout) rootView, actionButton, appBar, collapsingToolbar,
          emptyContainer, extraView, headerBackground, recycler, recyclerView, toolbar);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
