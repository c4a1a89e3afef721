package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.ImagesView;

/**
 * Binds process_action_item; every listed view is required.
 */
public final class ProcessActionItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImagesView images;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView title;

  private ProcessActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImagesView images,
      @NonNull ImageView statusIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.images = images;
    this.statusIcon = statusIcon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate against the parent only for layout params, so the bound root is the layout and not
    // the parent.
    View root = inflater.inflate(R.layout.process_action_item, parent, false);
    // true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessActionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // images, status_icon and title are all required; the first one missing in this order is
    // named.
    missingId: {
      id = R.id.images;
      ImagesView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ProcessActionItemBinding((LinearLayout) rootView, images, statusIcon, title);
    }
    // The message names the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
