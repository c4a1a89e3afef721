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
 * Binds interval; every listed view is required.
 */
public final class IntervalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autoOutIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView deferDurationIcon;

  @NonNull
  public final ImageView deferIcon;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final ImageView inIcon;

  @NonNull
  public final TextView inLabel;

  @NonNull
  public final ImageView modifiedIcon;

  @NonNull
  public final ImageView outIcon;

  @NonNull
  public final TextView outLabel;

  /**
   * Eleven views, seven of them ImageViews; arguments are positional, so a swap between same-typed
   * ones compiles and binds the wrong view.
   */
  private IntervalBinding(@NonNull LinearLayout rootView, @NonNull ImageView autoOutIcon,
      @NonNull LinearLayout container, @NonNull ImageView deferDurationIcon,
      @NonNull ImageView deferIcon, @NonNull ImageView deleteButton, @NonNull TextView elapsedText,
      @NonNull ImageView inIcon, @NonNull TextView inLabel, @NonNull ImageView modifiedIcon,
      @NonNull ImageView outIcon, @NonNull TextView outLabel) {
    this.rootView = rootView;
    this.autoOutIcon = autoOutIcon;
    this.container = container;
    this.deferDurationIcon = deferDurationIcon;
    this.deferIcon = deferIcon;
    this.deleteButton = deleteButton;
    this.elapsedText = elapsedText;
    this.inIcon = inIcon;
    this.inLabel = inLabel;
    this.modifiedIcon = modifiedIcon;
    this.outIcon = outIcon;
    this.outLabel = outLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interval, parent, false);
    // The root joins parent before bind runs; if bind throws, it stays attached. attachToParent
    // true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first missing view in the order below ends the search, and only its id is reported.
    missingId: {
      id = R.id.auto_out_icon;
      ImageView autoOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoOutIcon == null) {
        break missingId;
      }

      // The same R.id.container is bound as a RelativeLayout in HomeLayoutBinding; in this layout
      // it is read as a LinearLayout.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.defer_duration_icon;
      ImageView deferDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (deferDurationIcon == null) {
        break missingId;
      }

      id = R.id.defer_icon;
      ImageView deferIcon = ViewBindings.findChildViewById(rootView, id);
      if (deferIcon == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.elapsed_text;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.in_icon;
      ImageView inIcon = ViewBindings.findChildViewById(rootView, id);
      if (inIcon == null) {
        break missingId;
      }

      id = R.id.in_label;
      TextView inLabel = ViewBindings.findChildViewById(rootView, id);
      if (inLabel == null) {
        break missingId;
      }

      id = R.id.modified_icon;
      ImageView modifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (modifiedIcon == null) {
        break missingId;
      }

      id = R.id.out_icon;
      ImageView outIcon = ViewBindings.findChildViewById(rootView, id);
      if (outIcon == null) {
        break missingId;
      }

      id = R.id.out_label;
      TextView outLabel = ViewBindings.findChildViewById(rootView, id);
      if (outLabel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new IntervalBinding((LinearLayout) rootView, autoOutIcon, container, deferDurationIcon,
          deferIcon, deleteButton, elapsedText, inIcon, inLabel, modifiedIcon, outIcon, outLabel);
    }
    // The name has the "package:id/entry" form, so the message ends ":id/out_label" when only the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
