package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds join_group; every listed view is required.
 */
public final class JoinGroupBinding {
  /**
   * Set only through bind, so the root and every field below are non-null once an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  private JoinGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView areaList,
      @NonNull TextView emptyText, @NonNull View emptyView, @NonNull EditText searchInput,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added by
   * addView after inflation. A true flag with a null parent throws at addView.
   */
  @NonNull
  public static JoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order: area_list, empty_text, empty_view, search_input, then toolbar.
   * Only the first missing id is reported, so restoring it may expose the next. empty_view is
   * typed as a plain View, so its layout tag may be any view class.
   */
  @NonNull
  public static JoinGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.area_list;
      RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new JoinGroupBinding((LinearLayout) rootView, areaList, emptyText, emptyView,
          searchInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
