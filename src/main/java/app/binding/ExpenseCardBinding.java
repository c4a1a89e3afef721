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
 * Binds expense_card; every listed view is required.
 */
public final class ExpenseCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView descriptionText;

  /**
   * The layout must declare a HeaderItemWall, or a subclass of it, under R.id.header, or bind()
   * throws ClassCastException.
   */
  @NonNull
  public final HeaderItemWall header;

  @NonNull
  public final TextView summary;

  private ExpenseCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerContainer,
      @NonNull LinearLayout contentContainer, @NonNull TextView descriptionText,
      @NonNull HeaderItemWall header, @NonNull TextView summary) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.contentContainer = contentContainer;
    this.descriptionText = descriptionText;
    this.header = header;
    this.summary = summary;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is returned unattached and the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps one path into bind(). attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.expense_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is named when several are missing: banner_container is
    // checked first and summary last.
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderItemWall header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all the
      // children were found.
      return new ExpenseCardBinding((LinearLayout) rootView, bannerContainer, contentContainer,
          descriptionText, header, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
