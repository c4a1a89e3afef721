package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import viewbinding.ViewBindings;

/**
 * Binds ticket_list; every listed view is required.
 */
public final class TicketListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final FloatingActionButton filterButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton scanButton;

  private TicketListBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton addButton,
      @NonNull FABRevealMenu fabMenu, @NonNull FloatingActionButton filterButton,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scanButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.fabMenu = fabMenu;
    this.filterButton = filterButton;
    this.recyclerView = recyclerView;
    this.scanButton = scanButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.ticket_list, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_button;
      // Checked in field order: add, fab menu, filter, list, scan; only the first missing id is
      // reported.
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      // A view with this id that is not a FABRevealMenu fails this assignment with
      // ClassCastException instead of the missing-view error.
      FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.filter_button;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_button;
      FloatingActionButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new TicketListBinding((LinearLayout) rootView, addButton, fabMenu, filterButton,
          recyclerView, scanButton);
    }
    // getResourceName returns the package:type/entry name; an id unknown to these resources would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
