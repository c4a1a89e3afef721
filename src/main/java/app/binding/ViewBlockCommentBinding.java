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

/**
 * Binds view_block_comment; every listed view is required.
 */
public final class ViewBlockCommentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private ViewBlockCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull LinearLayout commentLayout,
      @NonNull TextView commentText, @NonNull TextView dateText, @NonNull LinearLayout extraLayout,
      @NonNull LinearLayout headerLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.commentLayout = commentLayout;
    this.commentText = commentText;
    this.dateText = dateText;
    this.extraLayout = extraLayout;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied until a
    // container sets its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout params and never attaches. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_block_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow alphabetical id order, not layout order. The first missing id in this
    // sequence is the one reported.
    missingId: {
      id = R.id.actions_layout;
      // Each result is cast to the declared local type, so an id on a different view class throws
      // ClassCastException rather than being reported as missing.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is checked last; a non-LinearLayout root throws ClassCastException after all
      // eight children are found.
      return new ViewBlockCommentBinding((LinearLayout) rootView, actionsLayout, commentLayout,
          commentText, dateText, extraLayout, headerLayout, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
