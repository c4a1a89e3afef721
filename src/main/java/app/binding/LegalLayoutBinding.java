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
 * Binds legal_layout; every listed view is required.
 */
public final class LegalLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView legalTitle;

  private LegalLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView legalText,
      @NonNull TextView legalTitle) {
    this.rootView = rootView;
    this.legalText = legalText;
    this.legalTitle = legalTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's own layout_ attributes get no parent to resolve against during
   * inflation.
   */
  @NonNull
  public static LegalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * legal_text is checked before legal_title; a layout lacking both reports legal_text. A
   * non-LinearLayout root throws ClassCastException only after both lookups succeed.
   */
  @NonNull
  public static LegalLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.legal_title;
      TextView legalTitle = ViewBindings.findChildViewById(rootView, id);
      if (legalTitle == null) {
        break missingId;
      }

      return new LegalLayoutBinding((LinearLayout) rootView, legalText, legalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
