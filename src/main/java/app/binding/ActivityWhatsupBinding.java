package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds activity_whatsup; every listed view is required.
 */
public final class ActivityWhatsupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ScrollView scrollView;

  private ActivityWhatsupBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull Button closeButton, @NonNull ImageView closeIcon,
      @NonNull LinearLayout itemsContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.card = card;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
    this.itemsContainer = itemsContainer;
    this.scrollView = scrollView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_whatsup, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in id order: card, close_button, close_icon, items_container, scroll_view. The
      // first one absent is the one reported.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close_button;
      // close_button and close_icon are separate ids and both are required; a layout with only one
      // of them fails.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ActivityWhatsupBinding((LinearLayout) rootView, card, closeButton, closeIcon,
          itemsContainer, scrollView);
    }
    // Example: without scroll_view, the message ends with its resource name,
    // <package>:id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
