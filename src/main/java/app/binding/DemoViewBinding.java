/*
 * Binds the demo_view layout. inflate builds the tree and passes its root to bind, which requires
 * three children by id and a RelativeLayout root. bind wraps them in the holder, or throws naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;

public final class DemoViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final LinearLayout containerDemo;

  @NonNull
  public final TextView textDemo;

  private DemoViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout baseContainer,
      @NonNull LinearLayout containerDemo, @NonNull TextView textDemo) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.containerDemo = containerDemo;
    this.textDemo = textDemo;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DemoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view. With a null parent and no attaching, addView is never
    // reached, and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is never attached during inflation.
    View root = inflater.inflate(R.layout.demo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in the order base_container, containerDemo, textDemo, and that order decides
    // which id the exception names when several views are missing.
    missingId: {
      id = R.id.base_container;
      FrameLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.containerDemo;
      LinearLayout containerDemo = ViewBindings.findChildViewById(rootView, id);
      if (containerDemo == null) {
        break missingId;
      }

      id = R.id.textDemo;
      TextView textDemo = ViewBindings.findChildViewById(rootView, id);
      if (textDemo == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A root of another class is therefore caught
      // only once every child is found, and then as a ClassCastException.
      return new DemoViewBinding((RelativeLayout) rootView, baseContainer, containerDemo,
          textDemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
