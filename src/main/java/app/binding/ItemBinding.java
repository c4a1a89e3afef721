package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds item; every listed view is required.
 */
public final class ItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView numberText;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxLayout,
      @NonNull TextView labelText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.labelText = labelText;
    this.numberText = numberText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is always left
    // to the addView below, never done by the inflater.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.box_layout;
      LinearLayout boxLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, boxLayout, labelText, numberText);
    }
    // Reached only through a break, so id names the failed lookup; with box_layout present and
    // label_text absent the message ends in the form package:id/label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
