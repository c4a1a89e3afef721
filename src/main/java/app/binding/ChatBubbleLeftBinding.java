/*
 * Wraps the chat_bubble_left layout, rooted in a LinearLayout, in an object with typed references
 * to the bubble containers, message text and date, forwarded label, favourite icon, new-message
 * marker, user name and a circular user image. inflate takes a parent and an attach flag and
 * passes the inflated tree to bind. bind resolves ten ids in order and returns a filled binding,
 * or throws with the first missing id's name. Callers then work with the views through the public
 * final fields.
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
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import viewbinding.ViewBindings;

public final class ChatBubbleLeftBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it with the root cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final LinearLayout containerChat;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final TextView forwarded;

  @NonNull
  public final TextViewCF messageText;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final LinearLayout newMessage;

  /**
   * Circular image view from the de.hdodenhof circleimageview library, found under
   * R.id.user_image.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextViewCF userName;

  /**
   * Private; only bind builds instances, after checking each view for null.
   */
  private ChatBubbleLeftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull LinearLayout containerChat, @NonNull LinearLayout content,
      @NonNull ImageView favouriteIcon, @NonNull TextView forwarded,
      @NonNull TextViewCF messageText, @NonNull TextView messageDate,
      @NonNull LinearLayout newMessage, @NonNull CircleImageView userImage,
      @NonNull TextViewCF userName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.containerChat = containerChat;
    this.content = content;
    this.favouriteIcon = favouriteIcon;
    this.forwarded = forwarded;
    this.messageText = messageText;
    this.messageDate = messageDate;
    this.newMessage = newMessage;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always choose the parent and the attach
   * flag.
   */
  @NonNull
  public static ChatBubbleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent is used only for layout params; attaching is done below.
    View root = inflater.inflate(R.layout.chat_bubble_left, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException. The view
    // is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below and stop at the first null; with both content and user_name
    // absent, only content is reported.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.container_chat;
      LinearLayout containerChat = ViewBindings.findChildViewById(rootView, id);
      if (containerChat == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.forwarded;
      TextView forwarded = ViewBindings.findChildViewById(rootView, id);
      if (forwarded == null) {
        break missingId;
      }

      id = R.id.msg;
      TextViewCF messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.new_msg;
      LinearLayout newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextViewCF userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which can only happen after
      // all ten lookups succeed.
      return new ChatBubbleLeftBinding((LinearLayout) rootView, bubble, containerChat, content,
          favouriteIcon, forwarded, messageText, messageDate, newMessage, userImage, userName);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
