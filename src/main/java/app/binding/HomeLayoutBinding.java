package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.euromaster.myeuromaster.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import viewbinding.ViewBindings;
import com.happydonia.exoplayer.views.AutoplayRecyclerView;
import com.valtevel.woworker.customviews.StatusView;

/**
 * Binds home_layout; every listed view is required.
 */
public final class HomeLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final AutoplayRecyclerView feedList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Fifteen positional views, several sharing a type, so a swapped argument still compiles; keep
   * this order in step with the return in bind.
   */
  private HomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton actionButton, @NonNull FloatingActionButton addButton,
      @NonNull LinearLayout categoriesContainer, @NonNull RelativeLayout container,
      @NonNull RelativeLayout contentLayout, @NonNull FloatingActionButton fabButton,
      @NonNull FABRevealMenu fabMenu, @NonNull AutoplayRecyclerView feedList, @NonNull RecyclerView list,
      @NonNull ContentLoadingProgressBar loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull StatusView statusView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addButton = addButton;
    this.categoriesContainer = categoriesContainer;
    this.container = container;
    this.contentLayout = contentLayout;
    this.fabButton = fabButton;
    this.fabMenu = fabMenu;
    this.feedList = feedList;
    this.list = list;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.swipeRefresh = swipeRefresh;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to generate LayoutParams from, so
    // whoever adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself rather than
    // parent; attaching happens below.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    // The root is added before bind runs, so if a required view is missing it stays in parent when
    // the exception propagates. A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so on break id names the first missing view in this order; later
    // views are not checked.
    missingId: {
      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.categories_container;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.feed_list;
      AutoplayRecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refresh_layout, swipe_refresh and swipe_refresh_layout are separate ids, and all three
      // must be present for bind to succeed.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout; the arguments are
      // positional and must match the constructor order.
      return new HomeLayoutBinding((RelativeLayout) rootView, actionButton, addButton,
          categoriesContainer, container, contentLayout, fabButton, fabMenu, feedList, list,
          loadingView, recyclerView, refreshLayout, statusView, swipeRefresh, swipeRefreshLayout);
    }
    // getResourceName gives the full "package:id/entry" form, so the message ends like
    // ":id/fab_menu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
