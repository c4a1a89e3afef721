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
 * Binds score_item; every listed view is required.
 */
public final class ScoreItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF nameText;

  @NonNull
  public final TextViewCF scoreText;

  private ScoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF nameText,
      @NonNull TextViewCF scoreText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.scoreText = scoreText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, so the caller sets layout
    // params before adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while still returning
    // the root for bind().
    View root = inflater.inflate(R.layout.score_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, only name_text is reported.
      id = R.id.name_text;
      TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextViewCF scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ScoreItemBinding((LinearLayout) rootView, nameText, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
