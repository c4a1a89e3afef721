package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds item_legal_response; every listed view is required.
 */
public final class ItemLegalResponseBinding {
  /**
   * The root itself serves as container, so rootView and container always hold the same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statusText;

  private ItemLegalResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView dateText, @NonNull ImageView icon,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.container = container;
    this.dateText = dateText;
    this.icon = icon;
    this.statusText = statusText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegalResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegalResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching is done below, so
    // bind always gets the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_legal_response, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegalResponseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when all children exist.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ItemLegalResponseBinding((RelativeLayout) rootView, container, dateText, icon,
          statusText);
    }
    // id holds the first missing view in lookup order, and it must resolve in rootView's resources
    // to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
