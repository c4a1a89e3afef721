package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import de.hdodenhof.circleimageview.CircleImageView;
import viewbinding.ViewBindings;

/**
 * Binds group_story; every listed view is required.
 */
public final class GroupStoryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * avatar must be a CircleImageView in the layout, not a plain ImageView.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextViewCF title;

  private GroupStoryBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView badge, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.group_story, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is avatar, badge, title; with several missing, only the first in that order is
    // reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, checked only after all three children are found.
      return new GroupStoryBinding((LinearLayout) rootView, avatar, badge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
