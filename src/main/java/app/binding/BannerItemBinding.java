package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds banner_item; every listed view is required.
 */
public final class BannerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerAction;

  @NonNull
  public final BannerItemContentBinding content;

  /**
   * The constructor is private: instances come only from bind, which has already null-checked
   * every view.
   */
  private BannerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerAction,
      @NonNull BannerItemContentBinding content) {
    this.rootView = rootView;
    this.bannerAction = bannerAction;
    this.content = content;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_action;
      ImageView bannerAction = ViewBindings.findChildViewById(rootView, id);
      if (bannerAction == null) {
        break missingId;
      }

      id = R.id.content;
      // This is fetched as a plain View because it is the root of a banner_item_content layout,
      // which gets its own binding below.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This can throw on its own if that nested layout lacks one of its five views or its root is
      // not a LinearLayout.
      BannerItemContentBinding binding_content = BannerItemContentBinding.bind(content);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BannerItemBinding((LinearLayout) rootView, bannerAction, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
