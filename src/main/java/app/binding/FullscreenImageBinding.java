/*
 * Gives typed access to the fullscreen_image layout: a RelativeLayout root holding photo views,
 * date texts and destination and footer layouts. Only the three-argument inflate exists; it builds
 * the tree and hands it to bind. bind checks nine child ids in order and throws on the first one
 * that is missing. It also stores the root itself a second time as rlFullscreen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;

import com.github.chrisbanes.photoview.PhotoView;

import viewbinding.ViewBindings;

public final class FullscreenImageBinding {
  private final RelativeLayout rootView;

  public final TextView date;

  public final LinearLayout destination;

  public final RelativeLayout footerMultimedia;

  public final PhotoView iv;

  /**
   * Filled by casting the root, so it is the same object that getRoot returns.
   */
  public final RelativeLayout rlFullscreen;

  /**
   * This field and the four below come from a second set of ids, looked up separately from date,
   * destination, footerMultimedia and iv. Every one of them is required.
   */
  public final RelativeLayout contentLayout;

  public final TextView dateView;

  public final LinearLayout destinationLayout;

  public final RelativeLayout footerMultimediaLayout;

  public final PhotoView photoImage;

  private FullscreenImageBinding(RelativeLayout rootView, TextView date,
      LinearLayout destination, RelativeLayout footerMultimedia,
      PhotoView iv, RelativeLayout rlFullscreen, RelativeLayout contentLayout, TextView dateView,
      LinearLayout destinationLayout, RelativeLayout footerMultimediaLayout, PhotoView photoImage) {
    this.rootView = rootView;
    this.date = date;
    this.destination = destination;
    this.footerMultimedia = footerMultimedia;
    this.iv = iv;
    this.rlFullscreen = rlFullscreen;
    this.contentLayout = contentLayout;
    this.dateView = dateView;
    this.destinationLayout = destinationLayout;
    this.footerMultimediaLayout = footerMultimediaLayout;
    this.photoImage = photoImage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, so a caller that wants no container passes null and
   * false. Passing true with a null parent throws NullPointerException at addView.
   */
  public static FullscreenImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the method can return a binding on the layout root; the
    // explicit addView below does the attaching when asked.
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
      // id is set before each lookup, so a break reports the view that failed; if date exists but
      // destination does not, the message names destination.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.destination;
      LinearLayout destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.footer_multimedia;
      RelativeLayout footerMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (footerMultimedia == null) {
        break missingId;
      }

      id = R.id.iv;
      PhotoView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Taken from the root between lookups rather than found by id, so it can never be the
      // reported view. A root that is not a RelativeLayout fails here with ClassCastException,
      // after date, destination, footer_multimedia and iv were already found.
      RelativeLayout rlFullscreen = (RelativeLayout) rootView;

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.destination_layout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.footer_multimedia_layout;
      RelativeLayout footerMultimediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerMultimediaLayout == null) {
        break missingId;
      }

      id = R.id.photo_image;
      PhotoView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as rlFullscreen, both cast from the same
      // argument.
      return new FullscreenImageBinding((RelativeLayout) rootView, date, destination,
          footerMultimedia, iv, rlFullscreen, contentLayout, dateView, destinationLayout,
          footerMultimediaLayout, photoImage);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
