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
 * Binds item_header; every listed view is required.
 */
public final class ItemHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final TextViewCF titleText;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpIcon,
      @NonNull ImageView helpImage, @NonNull TextViewCF title, @NonNull TextViewCF titleText) {
    this.rootView = rootView;
    this.helpIcon = helpIcon;
    this.helpImage = helpImage;
    this.title = title;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is never done by the inflater, only
    // by the addView below.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // help_icon and help_image are separate required ImageViews, as are title and title_text; a
      // layout with only one of each pair fails to bind.
      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.help_image;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      // title is looked up before title_text, so when both are absent only title is reported.
      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextViewCF titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemHeaderBinding((LinearLayout) rootView, helpIcon, helpImage, title, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
