package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds filter_tickets; every listed view is required.
 */
public final class FilterTicketsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clearButton is a platform Button and searchButton is a ButtonView. Swapping these view types
   * in the layout makes bind() fail with ClassCastException.
   */
  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ButtonView searchButton;

  @NonNull
  public final Toolbar toolbar;

  private FilterTicketsBinding(@NonNull LinearLayout rootView, @NonNull Button clearButton,
      @NonNull LinearLayout formContainer, @NonNull ButtonView searchButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.formContainer = formContainer;
    this.searchButton = searchButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment here, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached on every path, so bind() gets the layout root and not the
    // parent, which inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.filter_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTicketsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order clear_button, form_container, search_button, toolbar decides which id the
    // exception names.
    missingId: {
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.search_button;
      ButtonView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FilterTicketsBinding((LinearLayout) rootView, clearButton, formContainer,
          searchButton, toolbar);
    }
    // The resource name comes in package:type/entry form, e.g. ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
