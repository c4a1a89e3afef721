package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import viewbinding.ViewBindings;

/**
 * Binds fragment_signature; every listed view is required.
 */
public final class FragmentSignatureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * tabContainer is a LinearLayout, while tabOne and tabTwo are TextViews.
   */
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tabOne;

  @NonNull
  public final TextView tabTwo;

  /**
   * Only bind calls this, with all five views already found.
   */
  private FragmentSignatureBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyState,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout tabContainer,
      @NonNull TextView tabOne, @NonNull TextView tabTwo) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.tabContainer = tabContainer;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; the parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order empty_state, recyclerView, tab_container, tab_one, tab_two; only the
    // first missing id is reported.
    missingId: {
      id = R.id.empty_state;
      EmptyView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_one;
      TextView tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tab_two;
      TextView tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new FragmentSignatureBinding((LinearLayout) rootView, emptyState, recyclerView,
          tabContainer, tabOne, tabTwo);
    }
    // Names the failing id, for example one ending in ":id/tab_two".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
