package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the views of the fullscreen_image layout; bind fails unless the root is a RelativeLayout
 * holding every required child.
 */
public final class FullscreenImageBinding {
  private final RelativeLayout rootView;

  public final TextView date;

  public final LinearLayout destination;

  public final RelativeLayout footerMultimedia;

  public final PhotoView iv;

  public final RelativeLayout rlFullscreen;

  private FullscreenImageBinding(RelativeLayout rootView, TextView date,
      LinearLayout destination, RelativeLayout footerMultimedia,
      PhotoView iv, RelativeLayout rlFullscreen) {
    this.rootView = rootView;
    this.date = date;
    this.destination = destination;
    this.footerMultimedia = footerMultimedia;
    this.iv = iv;
    this.rlFullscreen = rlFullscreen;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FullscreenImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so the view is added to the parent only once,
    // below; with attachToParent true a null parent would throw.
    View root = inflater.inflate(R.layout.fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FullscreenImageBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.ViewIds.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.ViewIds.destination;
      LinearLayout destination = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.ViewIds.footer_multimedia;
      RelativeLayout footerMultimedia = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerMultimedia == null) {
        break missingId;
      }

      id = R.ViewIds.iv;
      PhotoView iv = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The root itself is exposed as rlFullscreen, so no lookup is done and no id is checked for
      // it.
      RelativeLayout rlFullscreen = (RelativeLayout) rootView;

      return new FullscreenImageBinding((RelativeLayout) rootView, date, destination,
          footerMultimedia, iv, rlFullscreen);
    }
    // id still holds the value set just before the failing lookup, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
