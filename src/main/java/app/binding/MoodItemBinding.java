package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds mood_item; every listed view is required.
 */
public final class MoodItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoodItemContentBinding content;

  private MoodItemBinding(@NonNull LinearLayout rootView, @NonNull MoodItemContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so addView adds
   * the root once.
   */
  @NonNull
  public static MoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mood_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the content child is looked up here. Everything inside it is checked by the nested
   * binding.
   */
  @NonNull
  public static MoodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs its own checks. A view missing inside content throws from there,
      // naming that view's id rather than content, and the exception propagates out of this
      // method.
      MoodItemContentBinding binding_content = MoodItemContentBinding.bind(content);

      return new MoodItemBinding((LinearLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
