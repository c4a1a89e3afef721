package viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Lookups shared by the view-binding classes.
 */
public final class ViewBindings {

  private ViewBindings() {
  }

  /**
   * Finds the first descendant of rootView's children with the given id; rootView itself is not
   * matched. Returns null when rootView is not a ViewGroup or no child holds the id.
   */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();
    // Only children are searched, so an id held by rootView itself is never matched; the first
    // child in order whose subtree holds the id wins.
    for (int i = 0; i < childCount; i++) {
      T view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
