/*
 * Wraps the detail_period layout, rooted in a ConstraintLayout, in an object holding typed
 * references to a floating notes button, a RecyclerView and a toolbar. inflate builds the tree and
 * passes it to bind, and bind can also be used on an existing tree. bind checks the three ids in
 * order and returns a binding, or throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import viewbinding.ViewBindings;

public final class DetailPeriodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton notesButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private DetailPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton notesButton, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.notesButton = notesButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false lets parent supply layout params while the attach happens
    // separately below.
    View root = inflater.inflate(R.layout.detail_period, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order notes_button, recycler_view, toolbar decides which id is named when several are
    // missing.
    missingId: {
      id = R.id.notes_button;
      FloatingActionButton notesButton = ViewBindings.findChildViewById(rootView, id);
      if (notesButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this check comes only
      // after all three lookups pass.
      return new DetailPeriodBinding((ConstraintLayout) rootView, notesButton, recyclerView,
          toolbar);
    }
    // id still holds the failed id; its resource name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
