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
 * Binds item_period; every listed view is required.
 */
public final class ItemPeriodBinding {
  /**
   * avatarImage has the type CircleImageView, so the view under avatar_image must be one, or the
   * assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView evaluatorText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView titleText;

  private ItemPeriodBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull TextView evaluatorText, @NonNull ImageView iconImage, @NonNull TextView stateText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.evaluatorText = evaluatorText;
    this.iconImage = iconImage;
    this.stateText = stateText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root. The optional attach follows separately.
    View root = inflater.inflate(R.layout.item_period, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.evaluator_text;
      TextView evaluatorText = ViewBindings.findChildViewById(rootView, id);
      if (evaluatorText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemPeriodBinding((LinearLayout) rootView, avatarImage, evaluatorText, iconImage,
          stateText, titleText);
    }
    // id is the first missing view in the order avatar, evaluator, icon, state, title. Any later
    // views missing are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
