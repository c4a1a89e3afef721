package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds legal; every listed view is required.
 */
public final class LegalBinding {
  /**
   * The constructor checks nothing itself and is private, so only bind creates instances, after
   * all eight children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView acceptButton;

  @NonNull
  public final CheckBox acceptCheck;

  @NonNull
  public final LinearLayout acceptRow;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final CheckBox declineCheck;

  @NonNull
  public final LinearLayout declineRow;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final Toolbar toolbar;

  private LegalBinding(@NonNull LinearLayout rootView, @NonNull ButtonView acceptButton,
      @NonNull CheckBox acceptCheck, @NonNull LinearLayout acceptRow,
      @NonNull ScrollView contentScroll, @NonNull CheckBox declineCheck,
      @NonNull LinearLayout declineRow, @NonNull LinearLayout documentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptCheck = acceptCheck;
    this.acceptRow = acceptRow;
    this.contentScroll = contentScroll;
    this.declineCheck = declineCheck;
    this.declineRow = declineRow;
    this.documentContainer = documentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; a true attachToParent adds the root with addView and needs a
   * non-null parent.
   */
  @NonNull
  public static LegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run accept_button, accept_check, accept_row, content_scroll, decline_check,
   * decline_row, document_container, toolbar. Reordering them changes which id the exception names
   * when several are missing, not whether it throws.
   */
  @NonNull
  public static LegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accept_button;
      ButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_check;
      CheckBox acceptCheck = ViewBindings.findChildViewById(rootView, id);
      if (acceptCheck == null) {
        break missingId;
      }

      id = R.id.accept_row;
      LinearLayout acceptRow = ViewBindings.findChildViewById(rootView, id);
      if (acceptRow == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.decline_check;
      CheckBox declineCheck = ViewBindings.findChildViewById(rootView, id);
      if (declineCheck == null) {
        break missingId;
      }

      id = R.id.decline_row;
      LinearLayout declineRow = ViewBindings.findChildViewById(rootView, id);
      if (declineRow == null) {
        break missingId;
      }

      id = R.id.document_container;
      LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LegalBinding((LinearLayout) rootView, acceptButton, acceptCheck, acceptRow,
          contentScroll, declineCheck, declineRow, documentContainer, toolbar);
    }
    // getResourceName gives the full name, so the message ends in a form like ":id/toolbar" rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
