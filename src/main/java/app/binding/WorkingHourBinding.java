package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds working_hour; every listed view is required.
 */
public final class WorkingHourBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button deferredButton;

  @NonNull
  public final LinearLayout dragContainer;

  @NonNull
  public final Button incidenceButton;

  @NonNull
  public final LinearLayout moodContainer;

  @NonNull
  public final LinearLayout timeContainer;

  private WorkingHourBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView cancelButton, @NonNull ImageView closeButton,
      @NonNull Button deferredButton, @NonNull LinearLayout dragContainer,
      @NonNull Button incidenceButton, @NonNull LinearLayout moodContainer,
      @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.deferredButton = deferredButton;
    this.dragContainer = dragContainer;
    this.incidenceButton = incidenceButton;
    this.moodContainer = moodContainer;
    this.timeContainer = timeContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHourBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until a container later
    // sets layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkingHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only shapes the layout params. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.working_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // There are eight lookups in alphabetical id order. The exception names only the first missing
    // id, so fixing it may reveal the next one.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // cancel_button and close_button are typed as ImageView. A Button with either id fails the
      // cast here rather than being reported as missing.
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deferred_button;
      Button deferredButton = ViewBindings.findChildViewById(rootView, id);
      if (deferredButton == null) {
        break missingId;
      }

      id = R.id.drag_container;
      LinearLayout dragContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragContainer == null) {
        break missingId;
      }

      id = R.id.incidence_button;
      Button incidenceButton = ViewBindings.findChildViewById(rootView, id);
      if (incidenceButton == null) {
        break missingId;
      }

      id = R.id.mood_container;
      LinearLayout moodContainer = ViewBindings.findChildViewById(rootView, id);
      if (moodContainer == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after every child
      // lookup has passed.
      return new WorkingHourBinding((LinearLayout) rootView, actionButton, cancelButton,
          closeButton, deferredButton, dragContainer, incidenceButton, moodContainer,
          timeContainer);
    }
    // The resource name of the last id tried is the missing one, because the block breaks out
    // before assigning any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
