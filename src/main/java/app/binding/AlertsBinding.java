package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;
import viewbinding.ViewBindings;

/**
 * Binds alerts; every listed view is required.
 */
public final class AlertsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private; bind creates instances only after filter_icon and tab_layout are both found.
   */
  private AlertsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterIcon,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the alerts layout, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both views are missing, only filter_icon is reported, because it is checked first.
    missingId: {
      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root must be a ConstraintLayout. Any other type throws
      // ClassCastException.
      return new AlertsBinding((ConstraintLayout) rootView, filterIcon, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
