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
 * Binds html_field; every listed view is required.
 */
public final class HtmlFieldBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView htmlText;

  /**
   * Only bind calls this, after checking htmlText is non-null.
   */
  private HtmlFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView htmlText) {
    this.rootView = rootView;
    this.htmlText = htmlText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout root, not parent.
    View root = inflater.inflate(R.layout.html_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.html_text;
      TextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, rather than the missing-view
      // exception.
      return new HtmlFieldBinding((LinearLayout) rootView, htmlText);
    }
    // Reached only through break, with id holding html_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
