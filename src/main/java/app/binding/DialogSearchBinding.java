package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds dialog_search; every listed view is required.
 */
public final class DialogSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar emptyView;

  @NonNull
  public final TextViewCF progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchEditText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field is ever null.
   */
  private DialogSearchBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar emptyView,
      @NonNull TextViewCF progressView, @NonNull RecyclerView recyclerView,
      @NonNull ClearableEditText searchEditText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and
    // LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching, so the returned view is the layout root that bind
    // casts, not the parent. The parent still supplies layout params. attachToParent true with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      ProgressBar emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      TextViewCF progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogSearchBinding((LinearLayout) rootView, emptyView, progressView, recyclerView,
          searchEditText, titleText);
    }
    // Reached only by a break, so id holds the first missing view's id in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
