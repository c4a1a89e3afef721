package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds item_tab; every listed view is required.
 */
public final class ItemTabBinding {
  /**
   * The single required child is tabTitle. Its id is camel-cased, unlike the snake-case ids of the
   * other item layouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF tabTitle;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root. If attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tabTitle;
      TextViewCF tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new ItemTabBinding((LinearLayout) rootView, tabTitle);
    }
    // The only possible missing id here is tabTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
