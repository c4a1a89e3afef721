package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds activity_compare_vacations; every listed view is required.
 */
public final class ActivityCompareVacationsBinding {
  /**
   * Root of activity_compare_vacations. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstNextButton;

  @NonNull
  public final ImageView firstPreviousButton;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondNextButton;

  @NonNull
  public final ImageView secondPreviousButton;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the only caller and passes twelve views it has checked against null, so no
   * field is ever null.
   */
  private ActivityCompareVacationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstNextButton, @NonNull ImageView firstPreviousButton,
      @NonNull Spinner firstSpinner, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout noDataLayout, @NonNull LinearLayout optionsContainer,
      @NonNull LinearLayout placeholderLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView secondNextButton, @NonNull ImageView secondPreviousButton,
      @NonNull Spinner secondSpinner, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstNextButton = firstNextButton;
    this.firstPreviousButton = firstPreviousButton;
    this.firstSpinner = firstSpinner;
    this.headerContainer = headerContainer;
    this.noDataLayout = noDataLayout;
    this.optionsContainer = optionsContainer;
    this.placeholderLayout = placeholderLayout;
    this.recyclerView = recyclerView;
    this.secondNextButton = secondNextButton;
    this.secondPreviousButton = secondPreviousButton;
    this.secondSpinner = secondSpinner;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareVacationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until something
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. With true, LayoutInflater.inflate returns the parent,
    // which bind would then search and cast instead of the layout root.
    View root = inflater.inflate(R.layout.activity_compare_vacations, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompareVacationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. A layout missing both spinners
      // reports only first_spinner.
      id = R.id.first_next_button;
      ImageView firstNextButton = ViewBindings.findChildViewById(rootView, id);
      if (firstNextButton == null) {
        break missingId;
      }

      id = R.id.first_previous_button;
      ImageView firstPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (firstPreviousButton == null) {
        break missingId;
      }

      id = R.id.first_spinner;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      LinearLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // This id is camel case, unlike its neighbours. It must match the layout's id exactly as
      // written.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_next_button;
      ImageView secondNextButton = ViewBindings.findChildViewById(rootView, id);
      if (secondNextButton == null) {
        break missingId;
      }

      id = R.id.second_previous_button;
      ImageView secondPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (secondPreviousButton == null) {
        break missingId;
      }

      id = R.id.second_spinner;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout. It can happen only once all twelve
      // views exist.
      return new ActivityCompareVacationsBinding((LinearLayout) rootView, firstNextButton,
          firstPreviousButton, firstSpinner, headerContainer, noDataLayout, optionsContainer,
          placeholderLayout, recyclerView, secondNextButton, secondPreviousButton, secondSpinner,
          toolbar);
    }
    // The message reads "Missing required view with ID: " followed by the name in package:id/entry
    // form, for example ending ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
