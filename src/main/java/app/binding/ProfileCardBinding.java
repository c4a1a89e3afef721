package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.PageIndicator;

/**
 * Binds profile_card; every listed view is required.
 */
public final class ProfileCardBinding {
  /**
   * The profile_card root must remain a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView codeImage;

  /**
   * emptyView and footer are typed as plain View, so either may be any view class in the layout
   * without changing this binding.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View footer;

  /**
   * PageIndicator is the app's own view class, so the layout must declare that exact class (or a
   * subclass) under page_indicator.
   */
  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ViewPager pager;

  private ProfileCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
      @NonNull ImageView closeButton, @NonNull ImageView codeImage, @NonNull View emptyView,
      @NonNull View footer, @NonNull PageIndicator pageIndicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.closeButton = closeButton;
    this.codeImage = codeImage;
    this.emptyView = emptyView;
    this.footer = footer;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws on addView.
   */
  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the card root, not parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing id in field order. Later children are not looked up once one is
   * absent.
   */
  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.code_image;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ProfileCardBinding((LinearLayout) rootView, cardLayout, closeButton, codeImage,
          emptyView, footer, pageIndicator, pager);
    }
    // The message carries the full resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
