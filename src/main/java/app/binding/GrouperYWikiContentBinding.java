package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds grouper_y_wiki_content; every listed view is required.
 */
public final class GrouperYWikiContentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ContentLoadingProgressBar, not a plain ProgressBar, must sit under progress_view or the
   * lookup's typed result does not fit.
   */
  @NonNull
  public final ContentLoadingProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private GrouperYWikiContentBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar progressView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrouperYWikiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrouperYWikiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.grouper_y_wiki_content, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrouperYWikiContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is progress_view, recyclerView, swipe_refresh_layout; with several missing, only the
    // first in that order is reported.
    missingId: {
      id = R.id.progress_view;
      ContentLoadingProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The layout id is literally recyclerView, unlike the underscore style of the others.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; GrouperYWikiBinding relies on this when it binds its
      // content view here.
      return new GrouperYWikiContentBinding((LinearLayout) rootView, progressView, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
