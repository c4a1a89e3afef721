package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds header; every listed view is required.
 */
public final class HeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF dayTitle;

  @NonNull
  public final TextViewCF label;

  @NonNull
  public final TextViewCF textView;

  /**
   * Private so instances come only from bind, which rejects any layout lacking day_title, label or
   * text_view.
   */
  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF dayTitle,
      @NonNull TextViewCF label, @NonNull TextViewCF textView) {
    this.rootView = rootView;
    this.dayTitle = dayTitle;
    this.label = label;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.header, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is day_title, label, text_view; with several missing, only the first in that order is
    // reported.
    missingId: {
      id = R.id.day_title;
      TextViewCF dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewCF label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextViewCF textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, checked only after all three children are found.
      return new HeaderBinding((LinearLayout) rootView, dayTitle, label, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
