package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import viewbinding.ViewBindings;
import swipemenu.SwipeMenuExpandableListView;

/**
 * Binds post_contract; every listed view is required.
 */
public final class PostContract {
  /**
   * Unlike the other bindings here, this root is a RelativeLayout, so getRoot and the cast in bind
   * use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuExpandableListView favouritesList;

  @NonNull
  public final ClearableEditText searchView;

  @NonNull
  public final Toolbar toolbar;

  private PostContract(@NonNull RelativeLayout rootView, @NonNull SwipeMenuExpandableListView favouritesList,
      @NonNull ClearableEditText searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.favouritesList = favouritesList;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostContract inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostContract inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached separately below.
    View root = inflater.inflate(R.layout.post_contract, parent, false);
    // Passing true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostContract bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // All three views are required; the first missing one in this order is the one reported.
    missingId: {
      id = R.id.favourites_list;
      SwipeMenuExpandableListView favouritesList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesList == null) {
        break missingId;
      }

      id = R.id.search_view;
      ClearableEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new PostContract((RelativeLayout) rootView, favouritesList, searchView, toolbar);
    }
    // id is the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
