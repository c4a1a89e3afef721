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
 * Binds destination_item; every listed view is required.
 */
public final class DestinationItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextViewCF nameText;

  @NonNull
  public final ImageView tintIcon;

  private DestinationItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextViewCF nameText, @NonNull ImageView tintIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.tintIcon = tintIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.destination_item, parent, false);
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // If a view with this id exists but is not a CircleImageView, the implicit cast on
      // assignment throws ClassCastException instead of the missing-view error. The same holds for
      // TextViewCF below.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tint_icon;
      ImageView tintIcon = ViewBindings.findChildViewById(rootView, id);
      if (tintIcon == null) {
        break missingId;
      }

      // Reached only when avatar, name_text and tint_icon were all found. Only then is the root
      // cast to LinearLayout.
      return new DestinationItemBinding((LinearLayout) rootView, avatar, nameText, tintIcon);
    }
    // For example, a layout lacking only tint_icon reports tint_icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
