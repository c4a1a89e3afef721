/*
 * Gives typed access to the question_numeric layout: a LinearLayout root with an answer input, an
 * info text, an option block and group and title texts. inflate builds the tree and passes it to
 * bind. bind finds the five children in order and returns a binding with all fields set, or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;

public final class QuestionNumericBinding {
  private final LinearLayout rootView;

  /**
   * The EditText found under the answer id.
   */
  public final EditText answer;

  public final TextView info;

  public final LinearLayout optionType3;

  public final TextView questionGroup;

  public final TextView questionTitle;

  private QuestionNumericBinding(LinearLayout rootView, EditText answer,
      TextView info, LinearLayout optionType3, TextView questionGroup,
      TextView questionTitle) {
    this.rootView = rootView;
    this.answer = answer;
    this.info = info;
    this.optionType3 = optionType3;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists. Pass null and false for no container; true with a null
   * parent throws NullPointerException at addView.
   */
  public static QuestionNumericBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.question_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionNumericBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // id is set before each lookup so the error path names the failing view; if answer and info
      // exist but optionType3 does not, the message names optionType3.
      id = R.id.answer;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.optionType3;
      LinearLayout optionType3 = ViewBindings.findChildViewById(rootView, id);
      if (optionType3 == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all five lookups succeed.
      return new QuestionNumericBinding((LinearLayout) rootView, answer, info, optionType3,
          questionGroup, questionTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
