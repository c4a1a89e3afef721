package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;
import swipemenu.SwipeMenuExpandableListView;

/**
 * Binds notifications; every listed view is required.
 */
public final class NotificationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final SwipeMenuExpandableListView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private NotificationsBinding(@NonNull LinearLayout rootView, @NonNull ButtonView button,
      @NonNull SwipeMenuExpandableListView list, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no layout params from a container, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.notifications, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // button, list and swipe_refresh are all required; the first one missing in this order is
    // reported.
    missingId: {
      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.list;
      SwipeMenuExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new NotificationsBinding((LinearLayout) rootView, button, list, swipeRefresh);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
