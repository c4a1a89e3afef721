package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import viewbinding.ViewBindings;

/**
 * Binds category_filter; every listed view is required.
 */
public final class CategoryFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final FABRevealMenu menu;

  @NonNull
  public final RelativeLayout selectorLayout;

  private CategoryFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull FABRevealMenu menu,
      @NonNull RelativeLayout selectorLayout) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.menu = menu;
    this.selectorLayout = selectorLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.category_filter, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Five lookups in field order; only the first missing id is reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.menu;
      // The lookup result is cast to FABRevealMenu on assignment, so a view of another type under
      // this id throws ClassCastException here instead of the missing-view error.
      FABRevealMenu menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.selector_layout;
      RelativeLayout selectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      // The cast requires category_filter's top view to be a LinearLayout.
      return new CategoryFilterBinding((LinearLayout) rootView, container, icon, label, menu,
          selectorLayout);
    }
    // id is left at the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
