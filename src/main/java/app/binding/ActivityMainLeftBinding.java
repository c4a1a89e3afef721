/*
 * Wraps the activity_main_left layout, whose root is a DrawerLayout, in an object with typed
 * references to its navigation view, scroll view, logo and decoration images, two linear layouts
 * and a nested binding for the app bar. inflate builds the tree and passes it to bind, and bind
 * can also be called on an existing tree. bind resolves each id in order and returns a filled
 * binding, or throws naming the first missing id. The app bar is not kept as a plain view: its
 * subtree is bound through ExternalContentBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.CustomNavigationView;

import viewbinding.ViewBindings;

public final class ActivityMainLeftBinding {
  /**
   * Top view of the layout, returned by getRoot; bind also stores this same object in
   * drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A binding over the app_bar subtree rather than a view, so the app bar's own children are
   * reached through this field.
   */
  @NonNull
  public final ExternalContentBinding appBar;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final ImageView decorationMenu;

  @NonNull
  public final ImageView decorationSplash;

  /**
   * Not looked up by id: it is the root cast to DrawerLayout, identical to getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout appOptionsLayout;

  @NonNull
  public final LinearLayout groupsLayout;

  @NonNull
  public final CustomNavigationView navView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private ActivityMainLeftBinding(@NonNull DrawerLayout rootView,
      @NonNull ExternalContentBinding appBar, @NonNull ImageView companyLogo,
      @NonNull ImageView decorationMenu, @NonNull ImageView decorationSplash,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout appOptionsLayout,
      @NonNull LinearLayout groupsLayout, @NonNull CustomNavigationView navView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.companyLogo = companyLogo;
    this.decorationMenu = decorationMenu;
    this.decorationSplash = decorationSplash;
    this.drawerLayout = drawerLayout;
    this.appOptionsLayout = appOptionsLayout;
    this.groupsLayout = groupsLayout;
    this.navView = navView;
    this.scrollView = scrollView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent serves only to build layout params; the add is
    // done manually below.
    View root = inflater.inflate(R.layout.activity_main_left, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order and stop at the first null, so only one missing id is ever
    // reported.
    missingId: {
      id = R.id.app_bar;
      // app_bar is fetched as a plain View because it is handed on to a nested binding instead of
      // being stored directly.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs right after app_bar is found, before companyLogo and the later ids
      // are checked.
      ExternalContentBinding binding_appBar = ExternalContentBinding.bind(appBar);

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.decoration_menu;
      ImageView decorationMenu = ViewBindings.findChildViewById(rootView, id);
      if (decorationMenu == null) {
        break missingId;
      }

      id = R.id.decoration_splash;
      ImageView decorationSplash = ViewBindings.findChildViewById(rootView, id);
      if (decorationSplash == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a DrawerLayout, before the layout_app_options
      // lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layout_app_options;
      LinearLayout appOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appOptionsLayout == null) {
        break missingId;
      }

      id = R.id.layout_groups;
      LinearLayout groupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      CustomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityMainLeftBinding((DrawerLayout) rootView, binding_appBar, companyLogo,
          decorationMenu, decorationSplash, drawerLayout, appOptionsLayout, groupsLayout, navView,
          scrollView);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
