package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import viewbinding.ViewBindings;

/**
 * Binds profile_option_info; every listed view is required.
 */
public final class ProfileOptionInfoBinding {
  /**
   * bind casts the root to LinearLayout, so profile_option_info must keep a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * addButton and logButton are separate required FloatingActionButton children with different
   * ids. Removing either from the layout breaks every bind.
   */
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout content;

  /**
   * header accepts any view class because the field is typed as View.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ExpandableListView infoList;

  @NonNull
  public final FloatingActionButton logButton;

  @NonNull
  public final Toolbar toolbar;

  private ProfileOptionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout content, @NonNull View header, @NonNull ExpandableListView infoList,
      @NonNull FloatingActionButton logButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.header = header;
    this.infoList = infoList;
    this.logButton = logButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced when attachToParent is true, so it must not be null in that case.
   */
  @NonNull
  public static ProfileOptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root. parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.profile_option_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven required children are looked up in field order. The first absent one stops the lookup
   * and is named in the exception.
   */
  @NonNull
  public static ProfileOptionInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      // Must be the Material CollapsingToolbarLayout class. A different view under this id fails
      // on assignment.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_list;
      ExpandableListView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.log_button;
      FloatingActionButton logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProfileOptionInfoBinding((LinearLayout) rootView, addButton, collapsingToolbar,
          content, header, infoList, logButton, toolbar);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
