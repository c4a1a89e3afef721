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
 * Binds dialog_comparative; every listed view is required.
 */
public final class DialogComparativeBinding {
  /**
   * Private; getRoot() is the only access to the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout initialsLayout;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout periodsContainer;

  @NonNull
  public final TextView typeText;

  /**
   * Private, so only bind() builds instances, and only once all nine views are found. Adding a
   * view means adding a field, a parameter, a lookup and a constructor argument in matching order.
   */
  private DialogComparativeBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView closeIcon, @NonNull TextView emailText, @NonNull TextView emptyText,
      @NonNull LinearLayout initialsLayout, @NonNull TextView initialsText,
      @NonNull TextView nameText, @NonNull LinearLayout periodsContainer,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.closeIcon = closeIcon;
    this.emailText = emailText;
    this.emptyText = emptyText;
    this.initialsLayout = initialsLayout;
    this.initialsText = initialsText;
    this.nameText = nameText;
    this.periodsContainer = periodsContainer;
    this.typeText = typeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComparativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and its layout_* attributes are not applied
    // to any parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComparativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to build layout params. The manual addView runs just when
    // the flag is set, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_comparative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComparativeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups run in a fixed order, so a missing avatar_image hides any later missing view
    // such as type_text.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.initials_layout;
      LinearLayout initialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialsLayout == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.periods_container;
      LinearLayout periodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodsContainer == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups succeed; a root of another type throws
      // ClassCastException here.
      return new DialogComparativeBinding((LinearLayout) rootView, avatarImage, closeIcon,
          emailText, emptyText, initialsLayout, initialsText, nameText, periodsContainer, typeText);
    }
    // Names the first missing view by full resource name, e.g. one ending "id/periods_container".
    // An id with no resource name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
