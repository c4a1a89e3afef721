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
 * Binds item_contact; every listed view is required.
 */
public final class ItemContactBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView contactIcon,
      @NonNull TextView contactName, @NonNull TextView contactPhone) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is never done by the inflater, only
    // by the addView below.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // contact_icon is checked first; if it and contact_phone are both absent, the message names
      // only contact_icon.
      id = R.id.contact_icon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, contactIcon, contactName,
          contactPhone);
    }
    // getResourceName gives the full form package:id/entry, so a missing contact_name yields
    // "Missing required view with ID: package:id/contact_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
