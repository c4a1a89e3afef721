package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds signature; every listed view is required.
 */
public final class SignatureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout documentsContainer;

  @NonNull
  public final TextView emptyDocumentsText;

  @NonNull
  public final ButtonView signButton;

  @NonNull
  public final TextView summaryText;

  private SignatureBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout documentsContainer,
      @NonNull TextView emptyDocumentsText, @NonNull ButtonView signButton,
      @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.documentsContainer = documentsContainer;
    this.emptyDocumentsText = emptyDocumentsText;
    this.signButton = signButton;
    this.summaryText = summaryText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved; the caller supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the signature root, which bind() casts, not
    // the parent.
    View root = inflater.inflate(R.layout.signature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Four views are checked in this order. If empty_documents_text and sign_button are both
      // missing, empty_documents_text is reported.
      id = R.id.documents_container;
      LinearLayout documentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      id = R.id.empty_documents_text;
      TextView emptyDocumentsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDocumentsText == null) {
        break missingId;
      }

      id = R.id.sign_button;
      ButtonView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException here.
      return new SignatureBinding((LinearLayout) rootView, documentsContainer, emptyDocumentsText,
          signButton, summaryText);
    }
    // The message names the id as package:id/entry. An id these resources lack throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
