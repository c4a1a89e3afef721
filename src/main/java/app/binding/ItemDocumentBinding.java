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
 * Binds item_document; every listed view is required.
 */
public final class ItemDocumentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final TextViewCF titleView;

  private ItemDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionView,
      @NonNull ImageView iconView, @NonNull ImageView lockView, @NonNull ImageView shareView,
      @NonNull TextViewCF titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
    this.lockView = lockView;
    this.shareView = shareView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is never done by the inflater, only
    // by the addView below.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // All five lookups must succeed before the constructor runs; a missing one stops the search
    // before any later id is looked up.
    missingId: {
      id = R.id.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // lock_view and share_view are as required as the rest; a hidden view still binds, but a
      // removed one makes bind throw.
      id = R.id.lock_view;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.share_view;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextViewCF titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root of item_document must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemDocumentBinding((LinearLayout) rootView, actionView, iconView, lockView,
          shareView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
