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
import de.hdodenhof.circleimageview.CircleImageView;
import viewbinding.ViewBindings;

/**
 * Binds period_item; every listed view is required.
 */
public final class PeriodItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateText;

  private PeriodItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull TextView nameText, @NonNull ImageView stateIcon, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.period_item, parent, false);
    // true here needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Four views are required; the first missing one in this order is the one reported.
    missingId: {
      id = R.id.avatar_image;
      // The avatar must be a CircleImageView; another view type under this id fails on assignment
      // with ClassCastException.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout.
      return new PeriodItemBinding((LinearLayout) rootView, avatarImage, nameText, stateIcon,
          stateText);
    }
    // id is the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
