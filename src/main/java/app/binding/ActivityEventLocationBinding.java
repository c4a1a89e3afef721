/*
 * Wraps the activity_event_location layout in one object that holds typed references to its
 * toolbar, location field, map, pin images, map switch, titles and buttons. Callers get an
 * instance through inflate, which builds the view tree and passes its root to bind, or by calling
 * bind on a tree that already exists. bind looks up each required child by id once, in a fixed
 * order. It either returns a binding with every field filled or throws, naming the first id it
 * could not find. The fields are final and public, so callers read the views straight off the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.events.event_map_location.CustomMapView;

import viewbinding.ViewBindings;

public final class ActivityEventLocationBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. It is the same object that bind stores
   * in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final ButtonViewCF settingsButton;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText locationText;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RelativeLayout permissionsLayout;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final ImageView locationPinShadow;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final SwitchCF showMap;

  @NonNull
  public final TextViewCF permissionsText;

  @NonNull
  public final TextViewCF locationTitle;

  @NonNull
  public final TextViewCF mapTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityEventLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView saveButton, @NonNull ButtonViewCF settingsButton,
      @NonNull ConstraintLayout container, @NonNull EditText locationText,
      @NonNull RelativeLayout mapLayout, @NonNull RelativeLayout permissionsLayout,
      @NonNull ImageView locationPin, @NonNull ImageView locationPinShadow,
      @NonNull CustomMapView mapView, @NonNull SwitchCF showMap,
      @NonNull TextViewCF permissionsText, @NonNull TextViewCF locationTitle,
      @NonNull TextViewCF mapTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.settingsButton = settingsButton;
    this.container = container;
    this.locationText = locationText;
    this.mapLayout = mapLayout;
    this.permissionsLayout = permissionsLayout;
    this.locationPin = locationPin;
    this.locationPinShadow = locationPinShadow;
    this.mapView = mapView;
    this.showMap = showMap;
    this.permissionsText = permissionsText;
    this.locationTitle = locationTitle;
    this.mapTitle = mapTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top of the view tree; every view held in the public fields is a descendant of it
   * or the root itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityEventLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params suited
    // to parent without adding the view yet. The add happens just below, and only when asked.
    View root = inflater.inflate(R.layout.activity_event_location, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from activity_event_location. If the root is not a ConstraintLayout,
   * the cast for container throws ClassCastException once the two button lookups have passed.
   */
  @NonNull
  public static ActivityEventLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below and stop at the first null. If both button_save and toolbar
    // are absent, only button_save is reported.
    missingId: {
      id = R.id.button_save;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.button_settings;
      ButtonViewCF settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edit_text_location;
      EditText locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.layout_map;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.layout_permissions;
      RelativeLayout permissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.location_pin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.location_pin_shadow;
      ImageView locationPinShadow = ViewBindings.findChildViewById(rootView, id);
      if (locationPinShadow == null) {
        break missingId;
      }

      id = R.id.mapview;
      CustomMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.show_map;
      SwitchCF showMap = ViewBindings.findChildViewById(rootView, id);
      if (showMap == null) {
        break missingId;
      }

      id = R.id.textView_permissions;
      TextViewCF permissionsText = ViewBindings.findChildViewById(rootView, id);
      if (permissionsText == null) {
        break missingId;
      }

      id = R.id.title_location;
      TextViewCF locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.title_map;
      TextViewCF mapTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here; container already holds this same object.
      return new ActivityEventLocationBinding((ConstraintLayout) rootView, saveButton, settingsButton,
          container, locationText, mapLayout, permissionsLayout, locationPin, locationPinShadow,
          mapView, showMap, permissionsText, locationTitle, mapTitle, toolbar);
    }
    // id still holds the resource id of the lookup that failed, and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking edit_text_location, the message is the fixed prefix followed by that
    // id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
