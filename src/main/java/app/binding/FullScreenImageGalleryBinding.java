package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.CommentView;
import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.PageIndicator;

/**
 * Binds full_screen_image_gallery; every listed view is required.
 */
public final class FullScreenImageGalleryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, which rejects any layout lacking one of the three
   * views.
   */
  private FullScreenImageGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull CommentView commentView, @NonNull PageIndicator pageIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens below.
    View root = inflater.inflate(R.layout.full_screen_image_gallery, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is comment_view, page_indicator, view_pager; with several missing, only the first in
    // that order is reported.
    missingId: {
      id = R.id.comment_view;
      CommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, checked only after all three children are found.
      return new FullScreenImageGalleryBinding((LinearLayout) rootView, commentView, pageIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
