package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds change_log; every listed view is required.
 */
public final class ChangeLogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentLayout;

  /**
   * Nested binding for the content sub-layout, not a view; its own fields hold the inner views.
   */
  @NonNull
  public final ChangeLogContentBinding content;

  @NonNull
  public final LinearLayout headerLayout;

  private ChangeLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commentLayout,
      @NonNull ChangeLogContentBinding content, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.content = content;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives change_log's root rather than parent.
    View root = inflater.inflate(R.layout.change_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // comment_layout, content and header_layout are checked in that order, so a missing
    // header_layout is found only after content has fully bound.
    missingId: {
      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.content;
      // Looked up as a plain View because the nested bind checks its type and children.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Throws its own NullPointerException naming the first missing view inside content, or
      // ClassCastException if that view is not a LinearLayout; header_layout is then never
      // checked.
      ChangeLogContentBinding binding_content = ChangeLogContentBinding.bind(content);

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      return new ChangeLogBinding((LinearLayout) rootView, commentLayout, binding_content,
          headerLayout);
    }
    // Only the three ids looked up directly here can be named; failures inside content come from
    // the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
