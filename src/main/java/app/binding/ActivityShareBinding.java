package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds activity_share; every listed view is required.
 */
public final class ActivityShareBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView destinationList;

  @NonNull
  public final View loadingView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView destinationList, @NonNull View loadingView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.destinationList = destinationList;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // destination_list is checked first, so it is the one reported when it and loading_view are
      // both missing.
      id = R.id.destination_list;
      RecyclerView destinationList = ViewBindings.findChildViewById(rootView, id);
      if (destinationList == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityShareBinding((LinearLayout) rootView, destinationList, loadingView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
