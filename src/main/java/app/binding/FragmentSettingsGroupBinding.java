/*
 * Binds the fragment_settings_group layout, a RelativeLayout root with 33 required child views, to
 * typed public fields. inflate builds the tree and passes the root to bind. bind looks up each
 * child by id in alphabetical order of the id names and leaves the labeled block at the first null
 * result, throwing a NullPointerException that names that id. Otherwise it passes every view
 * positionally to the private constructor. Besides platform widgets it binds custom view classes
 * (ButtonView, TextViewCF, SwitchCF, CircleImageView), so the layout must use those classes under
 * these ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingsGroupBinding {
  /**
   * Private and typed as RelativeLayout. bind casts the passed root to this type only after all 33
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addImageGroup, changeImage, groupHeader, pencilDescription, pencilName, shareGroup and
   * spinnerArrow are all plain ImageViews. That makes them easy to mix up in the positional
   * constructor call.
   */
  @NonNull
  public final ImageView addImageGroup;

  @NonNull
  public final ButtonView buttonLeave;

  @NonNull
  public final ImageView changeImage;

  /**
   * Ten fields share the TextViewCF type: descriptionGroup, five whose names start with layout,
   * nameGroup, restrictionMsg, textOut and visibilityTitle.
   */
  @NonNull
  public final TextViewCF descriptionGroup;

  @NonNull
  public final ImageView groupHeader;

  @NonNull
  public final CircleImageView imageGroup;

  /**
   * The only plain TextView here; the other text fields are TextViewCF.
   */
  @NonNull
  public final TextView labelPrivateGroup;

  /**
   * Despite the name, this is bound as a TextViewCF, not as a container. The same holds for
   * layoutContentHome, layoutDocuments, layoutMultimedia and layoutNotifications, so go by the
   * type.
   */
  @NonNull
  public final TextViewCF layoutBlockUser;

  /**
   * The containers are seven LinearLayouts (layoutChat, layoutData, layoutHeader, layoutOptions,
   * layoutOut, layoutPrivate, layoutRestriction) and three RelativeLayouts (layoutDescription,
   * layoutImages, layoutName).
   */
  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final TextViewCF layoutContentHome;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final TextViewCF layoutDocuments;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutImages;

  @NonNull
  public final TextViewCF layoutMultimedia;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final TextViewCF layoutNotifications;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutOut;

  @NonNull
  public final LinearLayout layoutPrivate;

  @NonNull
  public final LinearLayout layoutRestriction;

  @NonNull
  public final TextViewCF nameGroup;

  @NonNull
  public final ImageView pencilDescription;

  @NonNull
  public final ImageView pencilName;

  @NonNull
  public final TextViewCF restrictionMsg;

  /**
   * The only Spinner. bind finds it but sets no adapter or selection listener, so the caller must.
   */
  @NonNull
  public final Spinner restrictionSpinner;

  @NonNull
  public final ImageView shareGroup;

  /**
   * showChat and visibilitySelector share the SwitchCF type. bind reads no checked state from
   * either; it only stores the references.
   */
  @NonNull
  public final SwitchCF showChat;

  @NonNull
  public final ImageView spinnerArrow;

  @NonNull
  public final TextViewCF textOut;

  @NonNull
  public final SwitchCF visibilitySelector;

  @NonNull
  public final TextViewCF visibilityTitle;

  private FragmentSettingsGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImageGroup, @NonNull ButtonView buttonLeave,
      @NonNull ImageView changeImage, @NonNull TextViewCF descriptionGroup,
      @NonNull ImageView groupHeader, @NonNull CircleImageView imageGroup,
      @NonNull TextView labelPrivateGroup, @NonNull TextViewCF layoutBlockUser,
      @NonNull LinearLayout layoutChat, @NonNull TextViewCF layoutContentHome,
      @NonNull LinearLayout layoutData, @NonNull RelativeLayout layoutDescription,
      @NonNull TextViewCF layoutDocuments, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout layoutImages, @NonNull TextViewCF layoutMultimedia,
      @NonNull RelativeLayout layoutName, @NonNull TextViewCF layoutNotifications,
      @NonNull LinearLayout layoutOptions, @NonNull LinearLayout layoutOut,
      @NonNull LinearLayout layoutPrivate, @NonNull LinearLayout layoutRestriction,
      @NonNull TextViewCF nameGroup, @NonNull ImageView pencilDescription,
      @NonNull ImageView pencilName, @NonNull TextViewCF restrictionMsg,
      @NonNull Spinner restrictionSpinner, @NonNull ImageView shareGroup, @NonNull SwitchCF showChat,
      @NonNull ImageView spinnerArrow, @NonNull TextViewCF textOut,
      @NonNull SwitchCF visibilitySelector, @NonNull TextViewCF visibilityTitle) {
    // The constructor is private, so bind is the only way to build this holder. Each child field
    // was checked non-null there before being stored.
    this.rootView = rootView;
    this.addImageGroup = addImageGroup;
    this.buttonLeave = buttonLeave;
    this.changeImage = changeImage;
    this.descriptionGroup = descriptionGroup;
    this.groupHeader = groupHeader;
    this.imageGroup = imageGroup;
    this.labelPrivateGroup = labelPrivateGroup;
    this.layoutBlockUser = layoutBlockUser;
    this.layoutChat = layoutChat;
    this.layoutContentHome = layoutContentHome;
    this.layoutData = layoutData;
    this.layoutDescription = layoutDescription;
    this.layoutDocuments = layoutDocuments;
    this.layoutHeader = layoutHeader;
    this.layoutImages = layoutImages;
    this.layoutMultimedia = layoutMultimedia;
    this.layoutName = layoutName;
    this.layoutNotifications = layoutNotifications;
    this.layoutOptions = layoutOptions;
    this.layoutOut = layoutOut;
    this.layoutPrivate = layoutPrivate;
    this.layoutRestriction = layoutRestriction;
    this.nameGroup = nameGroup;
    this.pencilDescription = pencilDescription;
    this.pencilName = pencilName;
    this.restrictionMsg = restrictionMsg;
    this.restrictionSpinner = restrictionSpinner;
    this.shareGroup = shareGroup;
    this.showChat = showChat;
    this.spinnerArrow = spinnerArrow;
    this.textOut = textOut;
    this.visibilitySelector = visibilitySelector;
    this.visibilityTitle = visibilityTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    // Returns the same object that was passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params matching it. Attaching
    // is done by hand below, so bind always gets the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_settings_group, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups follow alphabetical id order. If both layout_chat and visibility_title are absent,
    // binding stops at layout_chat and only that name reaches the message. Fixing it then surfaces
    // visibility_title on the next run.
    missingId: {
      id = R.id.add_image_group;
      ImageView addImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (addImageGroup == null) {
        break missingId;
      }

      id = R.id.button_leave;
      // The typed assignment requires the view under button_leave to be a ButtonView or a
      // subclass. Another class fails with a ClassCastException rather than the missing-view
      // message.
      ButtonView buttonLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = R.id.change_image;
      ImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.description_group;
      TextViewCF descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.group_header;
      ImageView groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.image_group;
      CircleImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.label_private_group;
      TextView labelPrivateGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivateGroup == null) {
        break missingId;
      }

      id = R.id.layout_block_user;
      // Assigned to a TextViewCF, so layout_block_user must be a text view of that class in the
      // layout even though its id names a layout.
      TextViewCF layoutBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockUser == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_content_home;
      TextViewCF layoutContentHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentHome == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_description;
      RelativeLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_documents;
      TextViewCF layoutDocuments = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_images;
      RelativeLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layout_multimedia;
      TextViewCF layoutMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultimedia == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      TextViewCF layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_out;
      LinearLayout layoutOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutOut == null) {
        break missingId;
      }

      id = R.id.layout_private;
      LinearLayout layoutPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivate == null) {
        break missingId;
      }

      id = R.id.layout_restriction;
      LinearLayout layoutRestriction = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestriction == null) {
        break missingId;
      }

      id = R.id.name_group;
      TextViewCF nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.pencil_description;
      ImageView pencilDescription = ViewBindings.findChildViewById(rootView, id);
      if (pencilDescription == null) {
        break missingId;
      }

      id = R.id.pencil_name;
      ImageView pencilName = ViewBindings.findChildViewById(rootView, id);
      if (pencilName == null) {
        break missingId;
      }

      id = R.id.restriction_msg;
      TextViewCF restrictionMsg = ViewBindings.findChildViewById(rootView, id);
      if (restrictionMsg == null) {
        break missingId;
      }

      id = R.id.restriction_spinner;
      // A restriction_spinner that is present but not a Spinner fails at this assignment with a
      // ClassCastException, not through the null check below.
      Spinner restrictionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (restrictionSpinner == null) {
        break missingId;
      }

      id = R.id.share_group;
      ImageView shareGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.show_chat;
      // Both switches must be SwitchCF instances in the layout; a plain platform switch under
      // show_chat or visibility_selector would not match this type.
      SwitchCF showChat = ViewBindings.findChildViewById(rootView, id);
      if (showChat == null) {
        break missingId;
      }

      id = R.id.spinner_arrow;
      ImageView spinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArrow == null) {
        break missingId;
      }

      id = R.id.text_out;
      TextViewCF textOut = ViewBindings.findChildViewById(rootView, id);
      if (textOut == null) {
        break missingId;
      }

      id = R.id.visibility_selector;
      SwitchCF visibilitySelector = ViewBindings.findChildViewById(rootView, id);
      if (visibilitySelector == null) {
        break missingId;
      }

      id = R.id.visibility_title;
      TextViewCF visibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTitle == null) {
        break missingId;
      }

      // Thirty-four positional arguments, many sharing a type (seven ImageViews, ten TextViewCF,
      // seven LinearLayouts). Their order must match the constructor exactly, because a swap of
      // same-typed views compiles silently.
      return new FragmentSettingsGroupBinding((RelativeLayout) rootView, addImageGroup, buttonLeave,
          changeImage, descriptionGroup, groupHeader, imageGroup, labelPrivateGroup,
          layoutBlockUser, layoutChat, layoutContentHome, layoutData, layoutDescription,
          layoutDocuments, layoutHeader, layoutImages, layoutMultimedia, layoutName,
          layoutNotifications, layoutOptions, layoutOut, layoutPrivate, layoutRestriction, nameGroup,
          pencilDescription, pencilName, restrictionMsg, restrictionSpinner, shareGroup, showChat,
          spinnerArrow, textOut, visibilitySelector, visibilityTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
