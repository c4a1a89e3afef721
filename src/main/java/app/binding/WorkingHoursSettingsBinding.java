package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.SwitchCF;
import viewbinding.ViewBindings;

/**
 * Binds working_hours_settings; every listed view is required.
 */
public final class WorkingHoursSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button introductionButton;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final SwitchCF notifySwitch;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final Button scheduleButton;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final TextView supportTitle;

  @NonNull
  public final Toolbar toolbar;

  private WorkingHoursSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button introductionButton, @NonNull TextView notificationsTitle,
      @NonNull SwitchCF notifySwitch, @NonNull LinearLayout optionsContainer,
      @NonNull View placeholderView, @NonNull ProgressBar progressBar, @NonNull Button reportButton,
      @NonNull Button scheduleButton, @NonNull TextView scheduleTitle,
      @NonNull TextView supportTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.introductionButton = introductionButton;
    this.notificationsTitle = notificationsTitle;
    this.notifySwitch = notifySwitch;
    this.optionsContainer = optionsContainer;
    this.placeholderView = placeholderView;
    this.progressBar = progressBar;
    this.reportButton = reportButton;
    this.scheduleButton = scheduleButton;
    this.scheduleTitle = scheduleTitle;
    this.supportTitle = supportTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes stay unapplied until a container gives it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkingHoursSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since the inflater is told not to attach. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.working_hours_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // There are eleven lookups in alphabetical id order. The exception names only the first
    // missing id, so several missing views surface one at a time.
    missingId: {
      id = R.id.introduction_button;
      Button introductionButton = ViewBindings.findChildViewById(rootView, id);
      if (introductionButton == null) {
        break missingId;
      }

      id = R.id.notifications_title;
      TextView notificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      SwitchCF notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      // placeholder_view accepts any view class. Every other lookup here throws ClassCastException
      // if its id sits on a view of the wrong type.
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar is required like the rest. Removing it from the layout, rather than hiding
      // it, makes bind throw.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report_button;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.schedule_button;
      Button scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.support_title;
      TextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is checked last. A root that is not a LinearLayout throws ClassCastException
      // after all eleven children are found.
      return new WorkingHoursSettingsBinding((LinearLayout) rootView, introductionButton,
          notificationsTitle, notifySwitch, optionsContainer, placeholderView, progressBar,
          reportButton, scheduleButton, scheduleTitle, supportTitle, toolbar);
    }
    // The id still held is the one that failed, because the block breaks out before assigning any
    // later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
