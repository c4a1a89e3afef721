package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import viewbinding.ViewBindings;

/**
 * Binds activity_add_event; every listed view is required.
 */
public final class ActivityAddEventBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final CheckBox canInviteCheck;

  @NonNull
  public final CheckBox canJoinCheck;

  @NonNull
  public final MultiAutoCompleteTextViewCF descriptionInput;

  @NonNull
  public final Button endDateButton;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final Button eventTypeButton;

  @NonNull
  public final TextView eventTypeText;

  @NonNull
  public final CheckBox informativeCheck;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ButtonView publishButton;

  @NonNull
  public final Button startDateButton;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all sixteen views were found, so no field is ever null.
   */
  private ActivityAddEventBinding(@NonNull LinearLayout rootView,
      @NonNull AddPhotoView addPhotoView, @NonNull CheckBox canInviteCheck,
      @NonNull CheckBox canJoinCheck, @NonNull MultiAutoCompleteTextViewCF descriptionInput,
      @NonNull Button endDateButton, @NonNull TextView endDateText, @NonNull Button eventTypeButton,
      @NonNull TextView eventTypeText, @NonNull CheckBox informativeCheck,
      @NonNull Button locationButton, @NonNull TextView locationText,
      @NonNull ButtonView publishButton, @NonNull Button startDateButton,
      @NonNull TextView startDateText, @NonNull EditText titleInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPhotoView = addPhotoView;
    this.canInviteCheck = canInviteCheck;
    this.canJoinCheck = canJoinCheck;
    this.descriptionInput = descriptionInput;
    this.endDateButton = endDateButton;
    this.endDateText = endDateText;
    this.eventTypeButton = eventTypeButton;
    this.eventTypeText = eventTypeText;
    this.informativeCheck = informativeCheck;
    this.locationButton = locationButton;
    this.locationText = locationText;
    this.publishButton = publishButton;
    this.startDateButton = startDateButton;
    this.startDateText = startDateText;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params, then added by hand. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order below, and the exception names only the first missing id. Each
    // view is checked for presence only, not for type.
    missingId: {
      // This id is written addPhotoView rather than in the snake case of the others, so the layout
      // must use exactly that name.
      id = R.id.addPhotoView;
      AddPhotoView addPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoView == null) {
        break missingId;
      }

      id = R.id.can_invite_check;
      CheckBox canInviteCheck = ViewBindings.findChildViewById(rootView, id);
      if (canInviteCheck == null) {
        break missingId;
      }

      id = R.id.can_join_check;
      CheckBox canJoinCheck = ViewBindings.findChildViewById(rootView, id);
      if (canJoinCheck == null) {
        break missingId;
      }

      id = R.id.description_input;
      MultiAutoCompleteTextViewCF descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.end_date_button;
      Button endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.event_type_button;
      Button eventTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeButton == null) {
        break missingId;
      }

      id = R.id.event_type_text;
      TextView eventTypeText = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeText == null) {
        break missingId;
      }

      id = R.id.informative_check;
      CheckBox informativeCheck = ViewBindings.findChildViewById(rootView, id);
      if (informativeCheck == null) {
        break missingId;
      }

      id = R.id.location_button;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.publish_button;
      ButtonView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.start_date_button;
      Button startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAddEventBinding((LinearLayout) rootView, addPhotoView, canInviteCheck,
          canJoinCheck, descriptionInput, endDateButton, endDateText, eventTypeButton,
          eventTypeText, informativeCheck, locationButton, locationText, publishButton,
          startDateButton, startDateText, titleInput, toolbar);
    }
    // The name comes from the resources, so a missing title input yields a message ending in
    // "id/title_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
