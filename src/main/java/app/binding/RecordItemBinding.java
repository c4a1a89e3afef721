package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds record_item; every listed view is required.
 */
public final class RecordItemBinding {
  /**
   * The cast in bind requires the record_item root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * mediaContainer must be a RelativeLayout in the layout, or the assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final TextView title;

  private RecordItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout mediaContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mediaContainer = mediaContainer;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced when attachToParent is true, so it must not be null then.
   */
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the item root as the returned view.
    View root = inflater.inflate(R.layout.record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up media_container, then title, and reports the first one missing.
   */
  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.media_container;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecordItemBinding((LinearLayout) rootView, mediaContainer, title);
    }
    // id still holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
