package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds activity_content_home; every listed view is required.
 */
public final class ActivityContentHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupsLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. bind supplies both views only after checking them for null.
   */
  private ActivityContentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupsLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupsLayout = groupsLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent. addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_content_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Set before the lookup so the error names this id if the view is missing.
      id = R.id.groups_layout;
      LinearLayout groupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ActivityContentHomeBinding((LinearLayout) rootView, groupsLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
