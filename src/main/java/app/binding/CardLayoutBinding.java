/*
 * Binds the views of the card_layout resource to typed fields. inflate builds the view tree from
 * R.layout.card_layout and hands its root to bind. bind looks up each required child by id, throws
 * a NullPointerException naming the first one it cannot find, and otherwise builds the holder
 * through the private constructor. Callers then reach each view through the public final fields
 * instead of repeating lookups, and get the root from getRootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardLayoutBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRootView. bind requires it to
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final LinearLayout cardInfoContainer;

  @NonNull
  public final TextView cardItemName;

  /**
   * Not looked up by id: bind stores the root itself here, so cardContent and getRootView() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout cardContent;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final FrameLayout shadow;

  private CardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout card,
      @NonNull CardView cardContainer, @NonNull TextView cardDate,
      @NonNull LinearLayout cardInfoContainer, @NonNull TextView cardItemName,
      @NonNull RelativeLayout cardContent, @NonNull TextView cardName, @NonNull ImageView imageCard,
      @NonNull CircleImageView imageUser, @NonNull FrameLayout shadow) {
    this.rootView = rootView;
    this.card = card;
    this.cardContainer = cardContainer;
    this.cardDate = cardDate;
    this.cardInfoContainer = cardInfoContainer;
    this.cardItemName = cardItemName;
    this.cardContent = cardContent;
    this.cardName = cardName;
    this.imageCard = imageCard;
    this.imageUser = imageUser;
    this.shadow = shadow;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build the root's layout params
    // from parent. Attaching is done explicitly below, so bind always receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. With
    // several views missing only the first in this order is reported: if both card_date and shadow
    // are absent, the message names card_date.
    missingId: {
      id = R.id.card;
      RelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_info_container;
      LinearLayout cardInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoContainer == null) {
        break missingId;
      }

      id = R.id.card_item_name;
      TextView cardItemName = ViewBindings.findChildViewById(rootView, id);
      if (cardItemName == null) {
        break missingId;
      }

      // The root is cast here, before card_name is checked. A root that is not a RelativeLayout
      // fails with a ClassCastException, not with the missing-view message.
      RelativeLayout cardContent = (RelativeLayout) rootView;

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_user;
      CircleImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.shadow;
      FrameLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (three TextViews, two RelativeLayouts),
      // so a swapped order still compiles but binds the wrong view.
      return new CardLayoutBinding((RelativeLayout) rootView, card, cardContainer, cardDate,
          cardInfoContainer, cardItemName, cardContent, cardName, imageCard, imageUser, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
