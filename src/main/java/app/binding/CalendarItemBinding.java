package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds calendar_item; every listed view is required.
 */
public final class CalendarItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final View highlightView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private: instances come only from bind after all four lookups succeed.
   */
  private CalendarItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentText,
      @NonNull View highlightView, @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.highlightView = highlightView;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so the binding always wraps the layout
    // root.
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run comment_text, highlight_view, status_text, title_text, and only the first
      // missing id is reported.
      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      // highlightView is typed as plain View, so any view class with this id satisfies the lookup.
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CalendarItemBinding((LinearLayout) rootView, commentText, highlightView,
          statusText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
