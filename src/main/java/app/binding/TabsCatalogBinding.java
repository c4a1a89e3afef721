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
 * Binds tabs_catalog; every listed view is required.
 */
public final class TabsCatalogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTabsBinding layoutTabs;

  @NonNull
  public final Toolbar toolbar;

  private TabsCatalogBinding(@NonNull LinearLayout rootView, @NonNull LayoutTabsBinding layoutTabs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutTabs = layoutTabs;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.tabs_catalog, parent, false);
    // A true flag needs a non-null parent; the one-argument inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_tabs;
      View layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }
      // The included layout is bound before toolbar is looked up, so any failure inside it comes
      // ahead of a missing toolbar.
      LayoutTabsBinding binding_layoutTabs = LayoutTabsBinding.bind(layoutTabs);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TabsCatalogBinding((LinearLayout) rootView, binding_layoutTabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
