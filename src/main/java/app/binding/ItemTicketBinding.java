/*
 * Gives typed access to the item_ticket layout: a RelativeLayout root with ticket texts, status
 * images, a documents container, an images layout and ellipsizing message views. Most of these
 * appear under two separate ids, and all nineteen child ids are required. inflate builds the tree
 * and passes it to bind. bind looks the children up in a fixed order, then returns a binding whose
 * fields are all non-null or throws naming the first missing id. The root is stored twice, as
 * rootView and as container.
 */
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

public final class ItemTicketBinding {
  private final RelativeLayout rootView;

  /**
   * Filled by casting the root, so it is the same object that getRoot and getRootLayout return.
   */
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

  /**
   * This field and the eight below come from a second set of ids, separate from createdByAdmin,
   * dateLastMessage, containerDocuments and the rest above. Every one is required.
   */
  public final TextView createdByAdminView;

  public final TextView dateLastMessageView;

  public final LinearLayout documentsContainer;

  public final TextViewEllipsable lastMessageView;

  public final ImageView statusIcon;

  public final TextView statusTextView;

  public final RelativeLayout ticketLayout;

  public final TextView typeTicketView;

  public final TextView usernameView;

  /**
   * Takes twenty-one views: the root, the root again as container, and the nineteen children found
   * by bind.
   */
  private ItemTicketBinding(RelativeLayout rootView, RelativeLayout container,
      LinearLayout containerDocuments, TextView createdByAdmin,
      TextView dateLastMessage, RelativeLayout imagesLayout,
      TextViewEllipsable lastMessage, RelativeLayout layoutTypeTicket,
      ImageView status, TextView statusText, TextView typeTicket,
      TextView username, TextView createdByAdminView, TextView dateLastMessageView,
      LinearLayout documentsContainer, TextViewEllipsable lastMessageView, ImageView statusIcon,
      TextView statusTextView, RelativeLayout ticketLayout, TextView typeTicketView,
      TextView usernameView) {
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
    this.createdByAdminView = createdByAdminView;
    this.dateLastMessageView = dateLastMessageView;
    this.documentsContainer = documentsContainer;
    this.lastMessageView = lastMessageView;
    this.statusIcon = statusIcon;
    this.statusTextView = statusTextView;
    this.ticketLayout = ticketLayout;
    this.typeTicketView = typeTicketView;
    this.usernameView = usernameView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot; the two are interchangeable.
   */
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. Pass null and false to inflate without a container;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static ItemTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the layout root itself; the addView below handles
    // attaching.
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
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // immediately. Because container is the root, it can never be the view reported missing.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is set before each lookup so a break names the failing view. If several views are
      // absent, only the first in this order is reported; with both status and status_icon
      // missing, the message names status.
      id = R.id.container_documents;
      LinearLayout containerDocuments = ViewBindings.findChildViewById(rootView, id);
      if (containerDocuments == null) {
        break missingId;
      }

      id = R.id.created_by_admin;
      TextView createdByAdmin = ViewBindings.findChildViewById(rootView, id);
      if (createdByAdmin == null) {
        break missingId;
      }

      id = R.id.date_last_message;
      TextView dateLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (dateLastMessage == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.last_message;
      TextViewEllipsable lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.layout_type_ticket;
      RelativeLayout layoutTypeTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeTicket == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.type_ticket;
      TextView typeTicket = ViewBindings.findChildViewById(rootView, id);
      if (typeTicket == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The second set of ids begins here. A layout holding only the first ten children passes
      // those checks and fails at created_by_admin_view.
      id = R.id.created_by_admin_view;
      TextView createdByAdminView = ViewBindings.findChildViewById(rootView, id);
      if (createdByAdminView == null) {
        break missingId;
      }

      id = R.id.date_last_message_view;
      TextView dateLastMessageView = ViewBindings.findChildViewById(rootView, id);
      if (dateLastMessageView == null) {
        break missingId;
      }

      id = R.id.documents_container;
      LinearLayout documentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      id = R.id.last_message_view;
      TextViewEllipsable lastMessageView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageView == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.ticket_layout;
      RelativeLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.type_ticket_view;
      TextView typeTicketView = ViewBindings.findChildViewById(rootView, id);
      if (typeTicketView == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, so every field of the new
      // binding is set.
      return new ItemTicketBinding((RelativeLayout) rootView, container, containerDocuments,
          createdByAdmin, dateLastMessage, imagesLayout, lastMessage, layoutTypeTicket, status,
          statusText, typeTicket, username, createdByAdminView, dateLastMessageView,
          documentsContainer, lastMessageView, statusIcon, statusTextView, ticketLayout,
          typeTicketView, usernameView);
    }
    // Converts the failing id to its resource name so the exception identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
