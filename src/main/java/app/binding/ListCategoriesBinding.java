package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import viewbinding.ViewBindings;

/**
 * Binds list_categories; every listed view is required.
 */
public final class ListCategoriesBinding {
  /**
   * emptyView and header are held as plain View, so any view class in the layout satisfies them.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View emptyView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final View header;

  @NonNull
  public final Toolbar toolbar;

  private ListCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View emptyView,
      @NonNull GridLayout gridLayout, @NonNull View header, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyView = emptyView;
    this.gridLayout = gridLayout;
    this.header = header;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; with attachToParent true the root is added by addView and parent
   * must be non-null.
   */
  @NonNull
  public static ListCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is collapsing_toolbar, empty_view, grid_layout, header, toolbar; the first one missing
   * is the one named. toolbar is looked up from this root, so other layouts using the same id do
   * not interfere with it.
   */
  @NonNull
  public static ListCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListCategoriesBinding((LinearLayout) rootView, collapsingToolbar, emptyView,
          gridLayout, header, toolbar);
    }
    // id still holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
