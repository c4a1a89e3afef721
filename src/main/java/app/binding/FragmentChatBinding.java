package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.CommentView;
import viewbinding.ViewBindings;
import com.happydonia.exoplayer.views.AutoplayRecyclerView;
import app.chat.ChatMessageView;

/**
 * Binds fragment_chat; every listed view is required.
 */
public final class FragmentChatBinding {
  /**
   * This layout's root is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CommentView commentView;

  /**
   * Held as a plain View, so any view type with this id satisfies the check.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ChatMessageView messageView;

  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final LinearLayout quoteContainer;

  /**
   * The recyclerView id is held as an AutoplayRecyclerView here but as a plain RecyclerView in
   * other bindings; each lookup is made under its own root.
   */
  @NonNull
  public final AutoplayRecyclerView recyclerView;

  @NonNull
  public final Button scrollDownButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView unreadCountText;

  /**
   * Only bind calls this, once all eleven views have been found.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull CommentView commentView, @NonNull View loadingView, @NonNull ChatMessageView messageView,
      @NonNull LinearLayout messagesContainer, @NonNull LinearLayout quoteContainer,
      @NonNull AutoplayRecyclerView recyclerView, @NonNull Button scrollDownButton,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout topBar,
      @NonNull TextView unreadCountText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.commentView = commentView;
    this.loadingView = loadingView;
    this.messageView = messageView;
    this.messagesContainer = messagesContainer;
    this.quoteContainer = quoteContainer;
    this.recyclerView = recyclerView;
    this.scrollDownButton = scrollDownButton;
    this.swipeRefresh = swipeRefresh;
    this.topBar = topBar;
    this.unreadCountText = unreadCountText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eleven required views are checked in order. Only the first missing one is named, so a layout
    // lacking several views needs several runs to reveal them all.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.comment_view;
      CommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      // The id loading_view is required even though any View type is accepted.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message_view;
      ChatMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.messages_container;
      LinearLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.quote_container;
      LinearLayout quoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AutoplayRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_down_button;
      Button scrollDownButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.unread_count_text;
      TextView unreadCountText = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentChatBinding((RelativeLayout) rootView, backgroundImage, commentView,
          loadingView, messageView, messagesContainer, quoteContainer, recyclerView,
          scrollDownButton, swipeRefresh, topBar, unreadCountText);
    }
    // Produces the id's package:type/name form, for example one ending in ":id/unread_count_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
