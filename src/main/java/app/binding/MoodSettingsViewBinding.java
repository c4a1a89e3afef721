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
 * Binds mood_settings_view; every listed view is required.
 */
public final class MoodSettingsViewBinding {
  /**
   * The root is the inflated layout itself; getRoot returns it so the caller can attach it or use
   * it as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final ImageView settingsClose;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final TextView settingsSubtitle;

  @NonNull
  public final TextView settingsTitle;

  private MoodSettingsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsButton,
      @NonNull ImageView settingsClose, @NonNull ImageView settingsIcon,
      @NonNull ImageView settingsImage, @NonNull TextView settingsSubtitle,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.settingsClose = settingsClose;
    this.settingsIcon = settingsIcon;
    this.settingsImage = settingsImage;
    this.settingsSubtitle = settingsSubtitle;
    this.settingsTitle = settingsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoodSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done
    // separately so the returned root is the layout, not the parent.
    View root = inflater.inflate(R.layout.mood_settings_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodSettingsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // All six views are required; the bind fails if any one is absent, and with several absent
    // only the first in this order is named.
    missingId: {
      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageView settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settings_image;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settings_subtitle;
      TextView settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new MoodSettingsViewBinding((LinearLayout) rootView, settingsButton, settingsClose,
          settingsIcon, settingsImage, settingsSubtitle, settingsTitle);
    }
    // id still holds the value set just before the failed lookup; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
