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
import viewbinding.ViewBindings;

/**
 * Binds activity_settings_legal; every listed view is required.
 */
public final class ActivitySettingsLegalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ExpandableListView historyList;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsLegalBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull ExpandableListView historyList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.historyList = historyList;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; attaching is done separately so the root is never added
    // twice.
    View root = inflater.inflate(R.layout.activity_settings_legal, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if a null parent is asked to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsLegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // emptyView is required like the rest. A layout without empty_view fails here, before
      // history_list is even looked up.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.history_list;
      ExpandableListView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivitySettingsLegalBinding((LinearLayout) rootView, emptyView, historyList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The check catches absence only; a null result becomes this exception, carrying the view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
