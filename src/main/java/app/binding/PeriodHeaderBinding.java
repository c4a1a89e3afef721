/*
 * Gives typed access to the views of the header_period layout. inflate builds the tree from that
 * layout, adds it to the parent only when asked, and hands the new root to bind, which can also be
 * called on a tree built elsewhere. bind looks up fourteen child views by id, stops at the first
 * absent one with a NullPointerException naming it, and otherwise wraps the root and all fourteen
 * views in an object whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;

import de.hdodenhof.circleimageview.CircleImageView;

import viewbinding.ViewBindings;

public final class PeriodHeaderBinding {
  public final TextView evaluated;

  public final TextView evaluation;

  public final TextView evaluator;

  public final CircleImageView imageUser;

  public final LinearLayout layoutScore;

  public final TextView maxScore;

  public final TextView period;

  public final ImageView previousEvaluations;

  public final TextView reviewer;

  public final TextView score;

  public final ImageView showDocument;

  public final ImageView showEvaluations;

  public final TextView status;

  public final TextView totalScore;

  /**
   * Set by bind from a cast of the view it was given, so the top element of the bound tree must be
   * a RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Arguments are matched only by position, and several share the type TextView or ImageView, so
   * swapping two of them in the call from bind would compile and point each field at the other
   * view.
   */
  private PeriodHeaderBinding(RelativeLayout rootView, TextView evaluated,
      TextView evaluation, TextView evaluator,
      CircleImageView imageUser, LinearLayout layoutScore,
      TextView maxScore, TextView period,
      ImageView previousEvaluations, TextView reviewer, TextView score,
      ImageView showDocument, ImageView showEvaluations,
      TextView status, TextView totalScore) {
    this.rootView = rootView;
    this.evaluated = evaluated;
    this.evaluation = evaluation;
    this.evaluator = evaluator;
    this.imageUser = imageUser;
    this.layoutScore = layoutScore;
    this.maxScore = maxScore;
    this.period = period;
    this.previousEvaluations = previousEvaluations;
    this.reviewer = reviewer;
    this.score = score;
    this.showDocument = showDocument;
    this.showEvaluations = showEvaluations;
    this.status = status;
    this.totalScore = totalScore;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PeriodHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself; with true it would return parent,
    // and bind would then search and cast the parent. A non-null parent still lends its layout
    // parameters to the root.
    View root = inflater.inflate(R.layout.header_period, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent with true fails here after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a typed local, so a view of another class under one of these
   * ids ends in a ClassCastException rather than the missing-view error.
   */
  public static PeriodHeaderBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.evaluated;
      TextView evaluated = ViewBindings.findChildViewById(rootView, id);
      if (evaluated == null) {
        break missingId;
      }

      id = R.id.evaluation;
      TextView evaluation = ViewBindings.findChildViewById(rootView, id);
      if (evaluation == null) {
        break missingId;
      }

      id = R.id.evaluator;
      TextView evaluator = ViewBindings.findChildViewById(rootView, id);
      if (evaluator == null) {
        break missingId;
      }

      id = R.id.image_user;
      CircleImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.max_score;
      TextView maxScore = ViewBindings.findChildViewById(rootView, id);
      if (maxScore == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.previous_evaluations;
      ImageView previousEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (previousEvaluations == null) {
        break missingId;
      }

      id = R.id.reviewer;
      TextView reviewer = ViewBindings.findChildViewById(rootView, id);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.show_document;
      ImageView showDocument = ViewBindings.findChildViewById(rootView, id);
      if (showDocument == null) {
        break missingId;
      }

      id = R.id.show_evaluations;
      ImageView showEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (showEvaluations == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.total_score;
      TextView totalScore = ViewBindings.findChildViewById(rootView, id);
      if (totalScore == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong class could raise a ClassCastException.
      return new PeriodHeaderBinding((RelativeLayout) rootView, evaluated, evaluation, evaluator,
          imageUser, layoutScore, maxScore, period, previousEvaluations, reviewer, score,
          showDocument, showEvaluations, status, totalScore);
    }
    // id still holds the value assigned just before the break, which is the missing view's;
    // getResourceName gives a package:type/entry string, for example one ending in id/period when
    // the period lookup failed. The label and this local may share the name because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
