package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds add_document; every listed view is required.
 */
public final class AddDocumentBinding {
  /**
   * Kept private and exposed only through getRoot; bind requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyFileView;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView filePreviewImage;

  @NonNull
  public final Button pickFileButton;

  @NonNull
  public final ButtonView sendButton;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found and is non-null.
   */
  private AddDocumentBinding(@NonNull LinearLayout rootView, @NonNull View emptyFileView,
      @NonNull TextView fileNameText, @NonNull ImageView filePreviewImage,
      @NonNull Button pickFileButton, @NonNull ButtonView sendButton, @NonNull EditText titleInput,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyFileView = emptyFileView;
    this.fileNameText = fileNameText;
    this.filePreviewImage = filePreviewImage;
    this.pickFileButton = pickFileButton;
    this.sendButton = sendButton;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams
   * until something adds it to a container.
   */
  @NonNull
  public static AddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static AddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand. That way root is
    // the inflated layout and not parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.add_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in the order below. If both file_name_text and toolbar are missing, only
    // file_name_text is reported.
    missingId: {
      id = R.id.empty_file_view;
      View emptyFileView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFileView == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.file_preview_image;
      ImageView filePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewImage == null) {
        break missingId;
      }

      id = R.id.pick_file_button;
      Button pickFileButton = ViewBindings.findChildViewById(rootView, id);
      if (pickFileButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      ButtonView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by other bindings, so which toolbar is found depends only
      // on the rootView passed in.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddDocumentBinding((LinearLayout) rootView, emptyFileView, fileNameText,
          filePreviewImage, pickFileButton, sendButton, titleInput, toolbar);
    }
    // Gives the qualified name, e.g. "Missing required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
