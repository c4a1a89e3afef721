package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds follow_profile; every listed view is required.
 */
public final class FollowProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * button is a RelativeLayout, not a Button, and the layout must keep that type under
   * R.id.button.
   */
  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewCF label;

  private FollowProfileBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout button,
      @NonNull RelativeLayout container, @NonNull TextViewCF label) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This uses the same detached-then-add pattern, because attaching here would make inflate
    // return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.follow_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first missing view of button, container and label is the one named, and the views after
    // it are not checked.
    missingId: {
      id = R.id.button;
      RelativeLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewCF label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a LinearLayout.
      return new FollowProfileBinding((LinearLayout) rootView, button, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
