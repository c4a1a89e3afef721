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
 * Binds expense_item; every listed view is required.
 */
public final class ExpenseItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * This is a nested binding for the content view, whose own children are checked by
   * ExpenseItemContentBinding.bind().
   */
  @NonNull
  public final ExpenseItemContentBinding content;

  private ExpenseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull ExpenseItemContentBinding content) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.content = content;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expense_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.content;
      // Looked up as a plain View because only its presence is checked here. The nested bind()
      // then casts it to LinearLayout.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This can throw for a view missing inside the content layout, and that exception names the
      // inner id, not content.
      ExpenseItemContentBinding binding_content = ExpenseItemContentBinding.bind(content);

      // The root must be a LinearLayout, or this cast throws.
      return new ExpenseItemBinding((LinearLayout) rootView, checkIcon, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
