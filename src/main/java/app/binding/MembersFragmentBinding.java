package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds members_fragment; every listed view is required.
 */
public final class MembersFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final ImageView compareButton;

  @NonNull
  public final View emptyStateView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchInput;

  /**
   * Private, so bind is the only caller, and only after all seven views have been checked
   * non-null.
   */
  private MembersFragmentBinding(@NonNull LinearLayout rootView, @NonNull ButtonView actionButton,
      @NonNull ImageView compareButton, @NonNull View emptyStateView,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu,
      @NonNull RecyclerView recyclerView, @NonNull ClearableEditText searchInput) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.compareButton = compareButton;
    this.emptyStateView = emptyStateView;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so addView adds
   * the root once.
   */
  @NonNull
  public static MembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.members_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up seven required children in field order and stops at the first missing one, whose
   * resource name goes into the NullPointerException. A found view of the wrong type fails with
   * ClassCastException at its assignment, for example an action_button that is not a ButtonView.
   */
  @NonNull
  public static MembersFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.compare_button;
      ImageView compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view with this id passes the check.
      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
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

      // Unlike the other ids here this one is camelCase, and it must match the layout's id exactly
      // as written.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      ClearableEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new MembersFragmentBinding((LinearLayout) rootView, actionButton, compareButton,
          emptyStateView, fab, fabMenu, recyclerView, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
