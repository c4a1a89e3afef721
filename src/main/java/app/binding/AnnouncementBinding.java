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
import viewbinding.ViewBindings;

/**
 * Binds announcement; every listed view is required.
 */
public final class AnnouncementBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF textView;

  /**
   * Private; only bind calls this, with views it has already checked for null.
   */
  private AnnouncementBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView icon, @NonNull TextViewCF textView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so root is the announcement layout itself, not parent, when handed to bind.
    View root = inflater.inflate(R.layout.announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order avatar, icon, text_view. The first missing id is the one reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextViewCF textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new AnnouncementBinding((LinearLayout) rootView, avatar, icon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
