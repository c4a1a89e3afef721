package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import viewbinding.ViewBindings;

/**
 * Binds company_area_result; every listed view is required.
 */
public final class CompanyAreaResult {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * evaluationsList and expandableList are separate ids of the same type, so each must exist under
   * its own id.
   */
  @NonNull
  public final ExpandableListView evaluationsList;

  @NonNull
  public final ExpandableListView expandableList;

  /**
   * Only the presence of header_view is checked, since it is held as a plain View.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  private CompanyAreaResult(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout contentLayout,
      @NonNull ExpandableListView evaluationsList, @NonNull ExpandableListView expandableList,
      @NonNull View headerView, @NonNull LinearLayout listContainer,
      @NonNull LinearLayout scrollContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.evaluationsList = evaluationsList;
    this.expandableList = expandableList;
    this.headerView = headerView;
    this.listContainer = listContainer;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyAreaResult inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyAreaResult inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.company_area_result, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyAreaResult bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The nine lookups stop at the first null, so the message names one id even when several are
    // absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.evaluations_list;
      ExpandableListView evaluationsList = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsList == null) {
        break missingId;
      }

      id = R.id.expandable_list;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (two ExpandableListViews, three
      // LinearLayouts), so a swap compiles but binds the wrong view.
      return new CompanyAreaResult((LinearLayout) rootView, appBarLayout, collapsingToolbar,
          contentLayout, evaluationsList, expandableList, headerView, listContainer,
          scrollContainer, toolbar);
    }
    // The id is turned into its resource name so the message reads as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
