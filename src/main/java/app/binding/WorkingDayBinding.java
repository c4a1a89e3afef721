package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.SwitchCF;
import viewbinding.ViewBindings;

/**
 * Binds working_day; every listed view is required.
 */
public final class WorkingDayBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTimeslotButton;

  @NonNull
  public final SwitchCF daySwitch;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final LinearLayout timeslotsContainer;

  private WorkingDayBinding(@NonNull LinearLayout rootView, @NonNull Button addTimeslotButton,
      @NonNull SwitchCF daySwitch, @NonNull TextView dayTitle,
      @NonNull LinearLayout timeslotsContainer) {
    this.rootView = rootView;
    this.addTimeslotButton = addTimeslotButton;
    this.daySwitch = daySwitch;
    this.dayTitle = dayTitle;
    this.timeslotsContainer = timeslotsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML stay unapplied until a container
    // sets its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment happens on the next step.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.working_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical id order. Only the first missing id in this sequence appears in
    // the exception, even if later ones are missing too.
    missingId: {
      id = R.id.add_timeslot_button;
      Button addTimeslotButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimeslotButton == null) {
        break missingId;
      }

      id = R.id.day_switch;
      SwitchCF daySwitch = ViewBindings.findChildViewById(rootView, id);
      if (daySwitch == null) {
        break missingId;
      }

      id = R.id.day_title;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.timeslots_container;
      LinearLayout timeslotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeslotsContainer == null) {
        break missingId;
      }

      // The root cast is checked last. A root that is not a LinearLayout throws ClassCastException
      // after all four children are found.
      return new WorkingDayBinding((LinearLayout) rootView, addTimeslotButton, daySwitch, dayTitle,
          timeslotsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
