package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds activity_settings_notifications; every listed view is required.
 */
public final class ActivitySettingsNotificationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaNameText;

  @NonNull
  public final Button enableButton;

  @NonNull
  public final LinearLayout enableLayout;

  @NonNull
  public final TextView enableText;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextViewCF endTimeText;

  @NonNull
  public final Button openSettingsButton;

  @NonNull
  public final LinearLayout organizationLayout;

  @NonNull
  public final TextView organizationMessageText;

  @NonNull
  public final Button restartButton;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final TextViewCF startTimeText;

  @NonNull
  public final TextView timeRangeDescriptionText;

  @NonNull
  public final Switch timeRangeSwitch;

  @NonNull
  public final TextView timeRangeTitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout typesContainer;

  @NonNull
  public final TextView versionText;

  /**
   * Takes all twenty views in the same order as the fields; every argument comes from bind and
   * none may be null.
   */
  private ActivitySettingsNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaNameText, @NonNull Button enableButton,
      @NonNull LinearLayout enableLayout, @NonNull TextView enableText,
      @NonNull TextView endTimeLabel, @NonNull TextViewCF endTimeText,
      @NonNull Button openSettingsButton, @NonNull LinearLayout organizationLayout,
      @NonNull TextView organizationMessageText, @NonNull Button restartButton,
      @NonNull LinearLayout sectionLayout, @NonNull LinearLayout settingsLayout,
      @NonNull TextView startTimeLabel, @NonNull TextViewCF startTimeText,
      @NonNull TextView timeRangeDescriptionText, @NonNull Switch timeRangeSwitch,
      @NonNull TextView timeRangeTitleText, @NonNull Toolbar toolbar,
      @NonNull LinearLayout typesContainer, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.areaNameText = areaNameText;
    this.enableButton = enableButton;
    this.enableLayout = enableLayout;
    this.enableText = enableText;
    this.endTimeLabel = endTimeLabel;
    this.endTimeText = endTimeText;
    this.openSettingsButton = openSettingsButton;
    this.organizationLayout = organizationLayout;
    this.organizationMessageText = organizationMessageText;
    this.restartButton = restartButton;
    this.sectionLayout = sectionLayout;
    this.settingsLayout = settingsLayout;
    this.startTimeLabel = startTimeLabel;
    this.startTimeText = startTimeText;
    this.timeRangeDescriptionText = timeRangeDescriptionText;
    this.timeRangeSwitch = timeRangeSwitch;
    this.timeRangeTitleText = timeRangeTitleText;
    this.toolbar = toolbar;
    this.typesContainer = typesContainer;
    this.versionText = versionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the addView below, so it
    // happens at most once.
    View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id, and the first absent one stops the binding. With
    // version_text and area_name_text both gone, only area_name_text is reported.
    missingId: {
      // id is reassigned before every lookup. Moving a lookup without its assignment would make
      // the message name the wrong view.
      id = R.id.area_name_text;
      TextView areaNameText = ViewBindings.findChildViewById(rootView, id);
      if (areaNameText == null) {
        break missingId;
      }

      id = R.id.enable_button;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.enable_layout;
      LinearLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.enable_text;
      TextView enableText = ViewBindings.findChildViewById(rootView, id);
      if (enableText == null) {
        break missingId;
      }

      id = R.id.end_time_label;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      // Bound as TextViewCF, unlike the plain TextView labels, to match the field type.
      TextViewCF endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.open_settings_button;
      Button openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.organization_layout;
      LinearLayout organizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (organizationLayout == null) {
        break missingId;
      }

      id = R.id.organization_message_text;
      TextView organizationMessageText = ViewBindings.findChildViewById(rootView, id);
      if (organizationMessageText == null) {
        break missingId;
      }

      id = R.id.restart_button;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.start_time_label;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextViewCF startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.time_range_description_text;
      TextView timeRangeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeDescriptionText == null) {
        break missingId;
      }

      id = R.id.time_range_switch;
      Switch timeRangeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeSwitch == null) {
        break missingId;
      }

      id = R.id.time_range_title_text;
      TextView timeRangeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeTitleText == null) {
        break missingId;
      }

      // toolbar sits between time_range_title_text and types_container only because of
      // alphabetical order, not layout position.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.types_container;
      LinearLayout typesContainer = ViewBindings.findChildViewById(rootView, id);
      if (typesContainer == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly. Several share a type (TextView,
      // LinearLayout, Button), so a swap would still compile and bind the wrong view to a field.
      return new ActivitySettingsNotificationsBinding((LinearLayout) rootView, areaNameText,
          enableButton, enableLayout, enableText, endTimeLabel, endTimeText, openSettingsButton,
          organizationLayout, organizationMessageText, restartButton, sectionLayout, settingsLayout,
          startTimeLabel, startTimeText, timeRangeDescriptionText, timeRangeSwitch,
          timeRangeTitleText, toolbar, typesContainer, versionText);
    }
    // Example: a layout lacking toolbar yields "Missing required view with ID:
    // <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partially bound: no binding exists unless all twenty views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
