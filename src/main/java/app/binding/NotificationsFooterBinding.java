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
 * Binds notifications_footer; every listed view is required.
 */
public final class NotificationsFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  private NotificationsFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifications_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFooterBinding bind(@NonNull View rootView) {
    // This layout has no bound children, so this null test and the cast are the only checks made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when rootView is not a LinearLayout.
    return new NotificationsFooterBinding((LinearLayout) rootView);
  }
}
