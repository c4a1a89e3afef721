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
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds dialog_sessions; every listed view is required.
 */
public final class DialogSessionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final RecyclerView sessionsGrid;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way in, and it never passes a null view.
   */
  private DialogSessionsBinding(@NonNull LinearLayout rootView, @NonNull ButtonView actionButton,
      @NonNull RecyclerView sessionsGrid, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.sessionsGrid = sessionsGrid;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent without attaching. The root's layout_ attributes are then ignored, and
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view; attaching is done by hand below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss, so only one missing id is reported even when several views
      // are absent.
      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.sessions_grid;
      RecyclerView sessionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (sessionsGrid == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogSessionsBinding((LinearLayout) rootView, actionButton, sessionsGrid,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
