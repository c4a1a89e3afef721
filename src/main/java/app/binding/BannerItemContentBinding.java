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
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds banner_item_content; every listed view is required.
 */
public final class BannerItemContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final RoundedImageView bannerImage;

  @NonNull
  public final TextViewCF bannerTitle;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * The constructor is private: every field comes from bind after a null check, so none is ever
   * null.
   */
  private BannerItemContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerIcon,
      @NonNull RoundedImageView bannerImage, @NonNull TextViewCF bannerTitle,
      @NonNull RelativeLayout overlay, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.bannerImage = bannerImage;
    this.bannerTitle = bannerTitle;
    this.overlay = overlay;
    this.textLayout = textLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_* attributes are not applied until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, a LinearLayout, with all five ids present under it. The
   * lookups run in field order, and the first missing id is the one reported.
   */
  @NonNull
  public static BannerItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_image;
      RoundedImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextViewCF bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned a view.
      return new BannerItemContentBinding((LinearLayout) rootView, bannerIcon, bannerImage,
          bannerTitle, overlay, textLayout);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
