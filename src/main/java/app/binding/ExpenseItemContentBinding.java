package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;
import viewbinding.ViewBindings;

/**
 * Binds expense_item_content; every listed view is required.
 */
public final class ExpenseItemContentBinding {
  /**
   * ExpenseItemBinding passes the view it finds under R.id.content here as the root, so that view
   * must be a LinearLayout as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderItemWall header;

  @NonNull
  public final TextView totalText;

  private ExpenseItemContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull HeaderItemWall header, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.totalText = totalText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the parent only supplies layout parameters. addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.expense_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks container, header and total_text in that order, and reports only the first one that
    // is missing.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderItemWall header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new ExpenseItemContentBinding((LinearLayout) rootView, container, header, totalText);
    }
    // Throws NullPointerException carrying the resource name, e.g. ending in "id/total_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
