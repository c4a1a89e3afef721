package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds settlement_item; every listed view is required.
 */
public final class SettlementItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private SettlementItemBinding(@NonNull LinearLayout rootView, @NonNull EditText nameInput,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching yields correct layout params and keeps root as the item
    // itself for bind().
    View root = inflater.inflate(R.layout.settlement_item, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before subtitle and title, so a layout missing name_input and title reports
      // name_input.
      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The item root must be a LinearLayout, or the cast throws ClassCastException.
      return new SettlementItemBinding((LinearLayout) rootView, nameInput, subtitle, title);
    }
    // Resolves the id to its resource name; an unknown id throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
