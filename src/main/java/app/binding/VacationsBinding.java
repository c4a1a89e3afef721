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
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds vacations; every listed view is required.
 */
public final class VacationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View contentView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final AppBarLayout headerView;

  @NonNull
  public final RecyclerView recyclerView;

  private VacationsBinding(@NonNull LinearLayout rootView, @NonNull ButtonView actionButton,
      @NonNull Toolbar appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View contentView, @NonNull View emptyView, @NonNull FloatingActionButton fab,
      @NonNull FABRevealMenu fabMenu, @NonNull AppBarLayout headerView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VacationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.vacations, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      // Nine views are checked in field order; the first missing id ends the search.
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // app_bar must be a Toolbar, while header_view holds the AppBarLayout; a mismatched type
      // throws ClassCastException on assignment.
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_view;
      // content_view and empty_view are typed as plain View, so any view type with these ids
      // binds; both must still exist.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.header_view;
      AppBarLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The same R.id.recyclerView id is looked up by TicketListBinding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor order; contentView and emptyView are both View, so a swap
      // would still compile.
      return new VacationsBinding((LinearLayout) rootView, actionButton, appBar, collapsingToolbar,
          contentView, emptyView, fab, fabMenu, headerView, recyclerView);
    }
    // The message carries the package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
