/*
 * Gives typed access to the item_action_expense layout, a ConstraintLayout with approve and refuse
 * buttons, a container and a title. Each of these appears under two separate ids, giving eight
 * required children. inflate builds the tree and passes it to bind, which finds the children in
 * order. bind returns a fully populated binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ItemActionExpenseBinding {
  private final ConstraintLayout rootView;

  public final ButtonView buttonApprove;

  public final ButtonView buttonRefuse;

  public final LinearLayout container;

  public final TextView tvTitleLog;

  /**
   * This field and the three below come from a second set of ids, distinct from buttonApprove,
   * buttonRefuse, container and tvTitleLog. Both sets are required.
   */
  public final ButtonView approveButton;

  public final LinearLayout containerLayout;

  public final ButtonView refuseButton;

  public final TextView titleText;

  private ItemActionExpenseBinding(ConstraintLayout rootView,
      ButtonView buttonApprove, ButtonView buttonRefuse,
      LinearLayout container, TextView tvTitleLog, ButtonView approveButton,
      LinearLayout containerLayout, ButtonView refuseButton, TextView titleText) {
    this.rootView = rootView;
    this.buttonApprove = buttonApprove;
    this.buttonRefuse = buttonRefuse;
    this.container = container;
    this.tvTitleLog = tvTitleLog;
    this.approveButton = approveButton;
    this.containerLayout = containerLayout;
    this.refuseButton = refuseButton;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. Pass null and false for no container; true with a null
   * parent throws NullPointerException at addView.
   */
  public static ItemActionExpenseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned binding wraps the layout root; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.item_action_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemActionExpenseBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // id is updated before each lookup so the error path names the view that failed; if
      // button_approve and button_refuse exist but container does not, the message names
      // container.
      id = R.id.button_approve;
      ButtonView buttonApprove = ViewBindings.findChildViewById(rootView, id);
      if (buttonApprove == null) {
        break missingId;
      }

      id = R.id.button_refuse;
      ButtonView buttonRefuse = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefuse == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_title_log;
      TextView tvTitleLog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLog == null) {
        break missingId;
      }

      // The second set starts here. A layout with only the first four ids passes them and fails at
      // approve_button.
      id = R.id.approve_button;
      ButtonView approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.refuse_button;
      ButtonView refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemActionExpenseBinding((ConstraintLayout) rootView, buttonApprove, buttonRefuse,
          container, tvTitleLog, approveButton, containerLayout, refuseButton, titleText);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
