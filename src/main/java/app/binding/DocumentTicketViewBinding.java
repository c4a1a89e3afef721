/*
 * Wraps the document_ticket_view layout, rooted in a LinearLayout, in an object holding typed
 * references to a title, a file name, a file icon, an image and two separate confidential image
 * views. inflate takes a parent and an attach flag and passes the tree to bind. bind resolves six
 * ids in order and returns a filled binding, or throws naming the first missing id. Callers reach
 * the views only through the public final fields; there is no accessor for the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;

public final class DocumentTicketViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.confidential_icon, a different id and view from the confidential field below.
   */
  @NonNull
  public final ImageView confidentialIcon;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  /**
   * Found under R.id.confidential, distinct from confidentialIcon even though both are ImageViews.
   */
  @NonNull
  public final ImageView confidential;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind after every lookup has returned non-null.
   */
  private DocumentTicketViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confidentialIcon, @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull ImageView confidential, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.confidentialIcon = confidentialIcon;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.confidential = confidential;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static DocumentTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout params; attaching is decided just
    // below.
    View root = inflater.inflate(R.layout.document_ticket_view, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentTicketViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null. If file_name and title are both absent, file_name is the one
    // reported.
    missingId: {
      id = R.id.confidential_icon;
      ImageView confidentialIcon = ViewBindings.findChildViewById(rootView, id);
      if (confidentialIcon == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.confidential;
      ImageView confidential = ViewBindings.findChildViewById(rootView, id);
      if (confidential == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all six lookups
      // succeed.
      return new DocumentTicketViewBinding((LinearLayout) rootView, confidentialIcon, fileIcon,
          fileName, confidential, image, title);
    }
    // id holds the failed lookup's id, which getResourceName turns into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
