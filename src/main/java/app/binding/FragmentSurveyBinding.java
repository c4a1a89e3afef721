package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;
import com.happydonia.exoplayer.views.AutoplayRecyclerView;

/**
 * Binds fragment_survey; every listed view is required.
 */
public final class FragmentSurveyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoplayRecyclerView recyclerView;

  private FragmentSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull AutoplayRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent, while parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      AutoplayRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentSurveyBinding((LinearLayout) rootView, recyclerView);
    }
    // The message carries the full resource name, in the form package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
