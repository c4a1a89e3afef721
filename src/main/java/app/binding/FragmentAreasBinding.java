package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.ClearableEditText;
import viewbinding.ViewBindings;

/**
 * Binds fragment_areas; every listed view is required.
 */
public final class FragmentAreasBinding {
  /**
   * The root is a LinearLayout, while the container inside it is a RelativeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchField;

  /**
   * Only bind calls this, after all six views were found.
   */
  private FragmentAreasBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull ClearableEditText searchField) {
    this.rootView = rootView;
    this.container = container;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_areas, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first id not found is the one reported, in the order container, fab, fab_menu, progress,
    // recyclerView, searchField.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The recyclerView and searchField ids are camelCase, unlike the others here, so the R.id
      // names must match the layout exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchField;
      ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAreasBinding((LinearLayout) rootView, container, fab, fabMenu, progress,
          recyclerView, searchField);
    }
    // id holds the failing id; getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
