package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds reactions_item; every listed view is required.
 */
public final class ReactionsItemBinding {
  /**
   * The reactions_item root must be a LinearLayout, since bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * moreButton, reactionsText and statusText are the app's TextViewCF class. Plain TextViews under
   * these ids fail on assignment.
   */
  @NonNull
  public final TextViewCF moreButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCF reactionsText;

  @NonNull
  public final CountReactionView reactionsView;

  @NonNull
  public final TextViewCF statusText;

  private ReactionsItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF moreButton,
      @NonNull ProgressBar progressBar, @NonNull TextViewCF reactionsText,
      @NonNull CountReactionView reactionsView, @NonNull TextViewCF statusText) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.progressBar = progressBar;
    this.reactionsText = reactionsText;
    this.reactionsView = reactionsView;
    this.statusText = statusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws on addView.
   */
  @NonNull
  public static ReactionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item root rather than parent.
    View root = inflater.inflate(R.layout.reactions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five required children in field order. Only the first missing id is reported.
   */
  @NonNull
  public static ReactionsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.more_button;
      TextViewCF moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reactions_text;
      TextViewCF reactionsText = ViewBindings.findChildViewById(rootView, id);
      if (reactionsText == null) {
        break missingId;
      }

      id = R.id.reactions_view;
      CountReactionView reactionsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionsView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextViewCF statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ReactionsItemBinding((LinearLayout) rootView, moreButton, progressBar,
          reactionsText, reactionsView, statusText);
    }
    // id still holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
