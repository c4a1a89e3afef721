/*
 * Gives typed access to the activity_main_messenger layout: its LinearLayout root, a content frame
 * and a toolbar. inflate builds the tree and hands it to bind, which looks up the two children and
 * throws if either one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;

public final class ActivityMainMessengerBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  public final LinearLayout main;

  public final FrameLayout contentMain;

  public final Toolbar toolbar;

  private ActivityMainMessengerBinding(LinearLayout rootView, LinearLayout main,
      FrameLayout contentMain, Toolbar toolbar) {
    this.rootView = rootView;
    this.main = main;
    this.contentMain = contentMain;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the very same view as getRoot, so the two getters can be used interchangeably.
   */
  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ActivityMainMessengerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainMessengerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainMessengerBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Because main is the root itself, it can never be reported missing. Only contentMain and
      // toolbar reach the error path, and a root that is not a LinearLayout fails here with
      // ClassCastException before any lookup.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.contentMain;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainMessengerBinding((LinearLayout) rootView, main, contentMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
