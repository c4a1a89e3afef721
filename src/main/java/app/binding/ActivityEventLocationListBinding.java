/*
 * Gives typed access to the views of the activity_event_location_list layout: the add button, the
 * location list, the search box and field, the empty-state text and the toolbar. Both inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called directly on
 * a root inflated elsewhere. bind either returns a binding with every field non-null or throws, so
 * a caller never gets a partly filled instance. The constructor is private, so these static
 * methods are the only way to create one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ActivityEventLocationListBinding {
  /**
   * The root bind received, cast to ConstraintLayout; it is kept private and handed out only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ButtonView buttonAdd;

  public final RecyclerView locationList;

  public final LinearLayout searchBox;

  public final ClearableEditText searchField;

  public final TextViewCF textViewEmpty;

  public final Toolbar toolbar;

  private ActivityEventLocationListBinding(ConstraintLayout rootView,
      ButtonView buttonAdd, RecyclerView locationList,
      LinearLayout searchBox, ClearableEditText searchField,
      TextViewCF textViewEmpty, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.locationList = locationList;
    this.searchBox = searchBox;
    this.searchField = searchField;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root is inflated without layout params from any
   * container.
   */
  public static ActivityEventLocationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEventLocationListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand afterwards, so a non-null parent
    // can still supply layout params while bind receives the layout's own root. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_event_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEventLocationListBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failing view; if
      // button_add is found but location_list is not, the message names location_list.
      id = R.id.button_add;
      ButtonView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.location_list;
      RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchField;
      ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityEventLocationListBinding((ConstraintLayout) rootView, buttonAdd,
          locationList, searchBox, searchField, textViewEmpty, toolbar);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
