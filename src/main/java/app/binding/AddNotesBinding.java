package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds add_notes; every listed view is required.
 */
public final class AddNotesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText notesInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private AddNotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText notesInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.notesInput = notesInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only when attachToParent is false; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than parent, which the LinearLayout
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.add_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run container, notes_input, toolbar. The first one absent is the only one named in
    // the exception.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.notes_input;
      EditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A layout root of any other type throws ClassCastException here.
      return new AddNotesBinding((LinearLayout) rootView, container, notesInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
