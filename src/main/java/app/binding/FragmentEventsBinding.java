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
 * Binds fragment_events; every listed view is required.
 */
public final class FragmentEventsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FABRevealMenu revealMenu;

  /**
   * Only bind calls this, after fab, recyclerView and reveal_menu were all found.
   */
  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView recyclerView, @NonNull FABRevealMenu revealMenu) {
    this.rootView = rootView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.revealMenu = revealMenu;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root rather than the parent; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order fab, recyclerView, reveal_menu; the first one missing is reported.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reveal_menu;
      FABRevealMenu revealMenu = ViewBindings.findChildViewById(rootView, id);
      if (revealMenu == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new FragmentEventsBinding((LinearLayout) rootView, fab, recyclerView, revealMenu);
    }
    // Names only the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
