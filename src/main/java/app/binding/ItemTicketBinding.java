package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.TextViewEllipsable;

/**
 * Holds the views of item_ticket; container and rootView are the same RelativeLayout.
 */
public final class ItemTicketBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final LinearLayout containerDocuments;

  public final TextView createdByAdmin;

  public final TextView dateLastMessage;

  public final RelativeLayout imagesLayout;

  public final TextViewEllipsable lastMessage;

  public final RelativeLayout layoutTypeTicket;

  public final ImageView status;

  public final TextView statusText;

  public final TextView typeTicket;

  public final TextView username;

  private ItemTicketBinding(RelativeLayout rootView, RelativeLayout container,
      LinearLayout containerDocuments, TextView createdByAdmin,
      TextView dateLastMessage, RelativeLayout imagesLayout,
      TextViewEllipsable lastMessage, RelativeLayout layoutTypeTicket,
      ImageView status, TextView statusText, TextView typeTicket,
      TextView username) {
    this.rootView = rootView;
    this.container = container;
    this.containerDocuments = containerDocuments;
    this.createdByAdmin = createdByAdmin;
    this.dateLastMessage = dateLastMessage;
    this.imagesLayout = imagesLayout;
    this.lastMessage = lastMessage;
    this.layoutTypeTicket = layoutTypeTicket;
    this.status = status;
    this.statusText = statusText;
    this.typeTicket = typeTicket;
    this.username = username;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTicketBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // container is the root view, cast directly without a lookup, so it can never be reported as
      // missing; a root of another type fails here with ClassCastException before any id check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.ViewIds.container_documents;
      LinearLayout containerDocuments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDocuments == null) {
        break missingId;
      }

      id = R.ViewIds.created_by_admin;
      TextView createdByAdmin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createdByAdmin == null) {
        break missingId;
      }

      id = R.ViewIds.date_last_message;
      TextView dateLastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLastMessage == null) {
        break missingId;
      }

      // This id is camel case while the others in this layout use underscores; renaming it in the
      // layout must be matched here.
      id = R.ViewIds.imagesLayout;
      RelativeLayout imagesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.ViewIds.last_message;
      // The cast requires the view in the layout to be a TextViewEllipsable, not a plain TextView,
      // or bind throws ClassCastException.
      TextViewEllipsable lastMessage = (TextViewEllipsable) ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.ViewIds.layout_type_ticket;
      RelativeLayout layoutTypeTicket = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeTicket == null) {
        break missingId;
      }

      id = R.ViewIds.status;
      ImageView status = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.ViewIds.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.type_ticket;
      TextView typeTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTicket == null) {
        break missingId;
      }

      id = R.ViewIds.username;
      TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ItemTicketBinding((RelativeLayout) rootView, container, containerDocuments,
          createdByAdmin, dateLastMessage, imagesLayout, lastMessage, layoutTypeTicket, status,
          statusText, typeTicket, username);
    }
    // Reports the id of the first missing view, converted to its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
