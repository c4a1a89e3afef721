package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;
import com.happydonia.exoplayer.views.AutoplayRecyclerView;

/**
 * Binds story_feed; every listed view is required.
 */
public final class StoryFeedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoplayRecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private StoryFeedBinding(@NonNull LinearLayout rootView, @NonNull AutoplayRecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params and returns the
    // feed root for bind().
    View root = inflater.inflate(R.layout.story_feed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, only recycler is reported.
      id = R.id.recycler;
      AutoplayRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast requires the story_feed root to be a LinearLayout.
      return new StoryFeedBinding((LinearLayout) rootView, recycler, refresh);
    }
    // An unknown id throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
