package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds timeslot_dialog; every listed view is required.
 */
public final class TimeslotDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView endHourText;

  @NonNull
  public final ImageView endMarker;

  @NonNull
  public final View endRuler;

  @NonNull
  public final ScrollView endScrollView;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final TextView startHourText;

  @NonNull
  public final ImageView startMarker;

  @NonNull
  public final View startRuler;

  @NonNull
  public final ScrollView startScrollView;

  @NonNull
  public final TextView titleText;

  private TimeslotDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout daysLayout, @NonNull TextView durationText,
      @NonNull TextView endHourText, @NonNull ImageView endMarker, @NonNull View endRuler,
      @NonNull ScrollView endScrollView, @NonNull ButtonView saveButton,
      @NonNull TextView startHourText, @NonNull ImageView startMarker, @NonNull View startRuler,
      @NonNull ScrollView startScrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.daysLayout = daysLayout;
    this.durationText = durationText;
    this.endHourText = endHourText;
    this.endMarker = endMarker;
    this.endRuler = endRuler;
    this.endScrollView = endScrollView;
    this.saveButton = saveButton;
    this.startHourText = startHourText;
    this.startMarker = startMarker;
    this.startRuler = startRuler;
    this.startScrollView = startScrollView;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.timeslot_dialog, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      // Thirteen views are checked in field order; only the first missing id is reported.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.days_layout;
      LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.end_hour_text;
      TextView endHourText = ViewBindings.findChildViewById(rootView, id);
      if (endHourText == null) {
        break missingId;
      }

      id = R.id.end_marker;
      ImageView endMarker = ViewBindings.findChildViewById(rootView, id);
      if (endMarker == null) {
        break missingId;
      }

      id = R.id.end_ruler;
      // end_ruler and start_ruler are typed as plain View, so any view type with these ids binds.
      View endRuler = ViewBindings.findChildViewById(rootView, id);
      if (endRuler == null) {
        break missingId;
      }

      id = R.id.end_scroll_view;
      ScrollView endScrollView = ViewBindings.findChildViewById(rootView, id);
      if (endScrollView == null) {
        break missingId;
      }

      id = R.id.save_button;
      // save_button must be a ButtonView; another view type with this id throws ClassCastException
      // on assignment.
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.start_hour_text;
      TextView startHourText = ViewBindings.findChildViewById(rootView, id);
      if (startHourText == null) {
        break missingId;
      }

      id = R.id.start_marker;
      ImageView startMarker = ViewBindings.findChildViewById(rootView, id);
      if (startMarker == null) {
        break missingId;
      }

      id = R.id.start_ruler;
      View startRuler = ViewBindings.findChildViewById(rootView, id);
      if (startRuler == null) {
        break missingId;
      }

      id = R.id.start_scroll_view;
      // Start and end sides each need their own hour text, marker, ruler and scroll view; none is
      // optional.
      ScrollView startScrollView = ViewBindings.findChildViewById(rootView, id);
      if (startScrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      // title_text and close_button ids also appear in ticket_code; the lookup starts from this
      // dialog's rootView.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor order; start and end views share types in pairs, so
      // swapping a pair still compiles.
      return new TimeslotDialogBinding((LinearLayout) rootView, closeButton, daysLayout,
          durationText, endHourText, endMarker, endRuler, endScrollView, saveButton, startHourText,
          startMarker, startRuler, startScrollView, titleText);
    }
    // getResourceName gives the package:type/entry form; an id unknown to these resources would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
