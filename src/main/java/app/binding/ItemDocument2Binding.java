package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds item_document2; every listed view is required.
 */
public final class ItemDocument2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF actionText;

  @NonNull
  public final TextViewCF dateText;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final ImageView favouriteImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final TextViewCF nameText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextViewCF sizeText;

  @NonNull
  public final TextViewCF userText;

  private ItemDocument2Binding(@NonNull LinearLayout rootView, @NonNull TextViewCF actionText,
      @NonNull TextViewCF dateText, @NonNull ImageView downloadImage, @NonNull ImageView emailImage,
      @NonNull ImageView favouriteImage, @NonNull ImageView iconImage, @NonNull ImageView menuImage,
      @NonNull TextViewCF nameText, @NonNull LinearLayout optionsLayout,
      @NonNull RelativeLayout relativeContainer, @NonNull LinearLayout secondaryLayout,
      @NonNull ImageView shareImage, @NonNull TextViewCF sizeText, @NonNull TextViewCF userText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.dateText = dateText;
    this.downloadImage = downloadImage;
    this.emailImage = emailImage;
    this.favouriteImage = favouriteImage;
    this.iconImage = iconImage;
    this.menuImage = menuImage;
    this.nameText = nameText;
    this.optionsLayout = optionsLayout;
    this.relativeContainer = relativeContainer;
    this.secondaryLayout = secondaryLayout;
    this.shareImage = shareImage;
    this.sizeText = sizeText;
    this.userText = userText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocument2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocument2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_document2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocument2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_text;
      TextViewCF actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextViewCF dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.download_image;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.email_image;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.favourite_image;
      ImageView favouriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favouriteImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.menu_image;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.layout_options_container;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextViewCF sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextViewCF userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      return new ItemDocument2Binding((LinearLayout) rootView, actionText, dateText, downloadImage,
          emailImage, favouriteImage, iconImage, menuImage, nameText, optionsLayout,
          relativeContainer, secondaryLayout, shareImage, sizeText, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
