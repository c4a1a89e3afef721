package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds create_group_detail; every listed view is required.
 */
public final class CreateGroupDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImageButton;

  @NonNull
  public final AddMemberViewer coworkersView;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView privateInfoText;

  @NonNull
  public final Switch privateSwitch;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final Toolbar toolbar;

  private CreateGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImageButton, @NonNull AddMemberViewer coworkersView,
      @NonNull EditText descriptionInput, @NonNull ImageView groupImage,
      @NonNull ImageView imagePlaceholder, @NonNull EditText nameInput,
      @NonNull TextView privateInfoText, @NonNull Switch privateSwitch,
      @NonNull ButtonView saveButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.coworkersView = coworkersView;
    this.descriptionInput = descriptionInput;
    this.groupImage = groupImage;
    this.imagePlaceholder = imagePlaceholder;
    this.nameInput = nameInput;
    this.privateInfoText = privateInfoText;
    this.privateSwitch = privateSwitch;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; this call never attaches the view.
    View root = inflater.inflate(R.layout.create_group_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in id order, from add_image_button to toolbar. If several views are absent, only
    // the first is named.
    missingId: {
      id = R.id.add_image_button;
      ImageView addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.coworkers_view;
      AddMemberViewer coworkersView = ViewBindings.findChildViewById(rootView, id);
      if (coworkersView == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.group_image;
      ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.private_info_text;
      TextView privateInfoText = ViewBindings.findChildViewById(rootView, id);
      if (privateInfoText == null) {
        break missingId;
      }

      id = R.id.private_switch;
      // Only a null result counts as missing here; a view found under this id is kept as a Switch.
      Switch privateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateSwitch == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional. addImageButton, groupImage and imagePlaceholder share ImageView,
      // and nameInput and descriptionInput share EditText, so a swap compiles but binds the wrong
      // view.
      return new CreateGroupDetailBinding((LinearLayout) rootView, addImageButton, coworkersView,
          descriptionInput, groupImage, imagePlaceholder, nameInput, privateInfoText, privateSwitch,
          saveButton, toolbar);
    }
    // getResourceName gives package:id/name, which identifies the layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a cast or resource error, so handlers must catch
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
