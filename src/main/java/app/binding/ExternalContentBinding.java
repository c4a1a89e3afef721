package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds external_content; every listed view is required.
 */
public final class ExternalContentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding; ContentLayoutBinding.bind() checks the views inside content_layout.
   */
  @NonNull
  public final ContentLayoutBinding contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ExternalContentBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLayoutBinding contentLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // This runs before the toolbar is looked up, so a problem inside the content layout is
      // reported even when the toolbar is also missing.
      ContentLayoutBinding binding_contentLayout = ContentLayoutBinding.bind(contentLayout);

      // id is reassigned only after the nested bind succeeds, so a missing toolbar is still named
      // correctly.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ExternalContentBinding((LinearLayout) rootView, binding_contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
