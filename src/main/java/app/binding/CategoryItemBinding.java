package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds category_item; every listed view is required.
 */
public final class CategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconBackground;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final TextViewCF nameText;

  @NonNull
  public final ImageView providerIcon;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextViewCF title;

  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryImage,
      @NonNull LinearLayout clickArea, @NonNull LinearLayout container,
      @NonNull LinearLayout footer, @NonNull ImageView icon, @NonNull LinearLayout iconBackground,
      @NonNull TextViewCF name, @NonNull TextViewCF nameText, @NonNull ImageView providerIcon,
      @NonNull ImageView providerImage, @NonNull LinearLayout selectLayout,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.clickArea = clickArea;
    this.container = container;
    this.footer = footer;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.name = name;
    this.nameText = nameText;
    this.providerIcon = providerIcon;
    this.providerImage = providerImage;
    this.selectLayout = selectLayout;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same view as getRoot; either can be used.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's own root because attachToRoot is false, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    // Callers passing attachToParent true must also pass a non-null parent, or this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twelve lookups run in field order and the first null ends the block, so a layout missing
    // several views reports only the earliest.
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.click_area;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      // Ids such as container and icon are shared with other layouts; each lookup here is made
      // under this rootView.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_background;
      LinearLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.name;
      // name, name_text and title are bound as TextViewCF; a plain TextView under one of these ids
      // fails with ClassCastException, not the missing-view error.
      TextViewCF name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.provider_icon;
      ImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      id = R.id.provider_image;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every one of the twelve fields is non-null once this returns. The root cast fails if
      // category_item's top view is not a LinearLayout.
      return new CategoryItemBinding((LinearLayout) rootView, categoryImage, clickArea, container,
          footer, icon, iconBackground, name, nameText, providerIcon, providerImage, selectLayout,
          title);
    }
    // Only reached after a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
