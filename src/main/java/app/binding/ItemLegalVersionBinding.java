package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds item_legal_version; every listed view is required.
 */
public final class ItemLegalVersionBinding {
  /**
   * response_layout is bound as a nested ItemLegalResponseBinding, so this layout also requires
   * every view that binding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ItemLegalResponseBinding responseLayout;

  @NonNull
  public final TextView title;

  private ItemLegalVersionBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ItemLegalResponseBinding responseLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.responseLayout = responseLayout;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegalVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegalVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_legal_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegalVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.response_layout;
      // This is fetched as a plain View. Its root type is checked only by the nested bind.
      View responseLayout = ViewBindings.findChildViewById(rootView, id);
      if (responseLayout == null) {
        break missingId;
      }
      // A missing view inside response_layout throws from the nested bind with the inner id, not
      // with one of this layout's ids. In that case title is never checked.
      ItemLegalResponseBinding binding_responseLayout = ItemLegalResponseBinding.bind(responseLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all lookups, so a root that is not a LinearLayout is
      // reported only when every child is present.
      return new ItemLegalVersionBinding((LinearLayout) rootView, arrow, binding_responseLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
