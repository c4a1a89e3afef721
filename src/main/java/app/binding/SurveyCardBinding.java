package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds survey_card; every listed view is required.
 */
public final class SurveyCardBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view to it after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * documentButton and primaryButton are both ButtonView, not the platform Button. A view under
   * either id must be a ButtonView.
   */
  @NonNull
  public final ButtonView documentButton;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final LinearLayout statisticsContainer;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  private SurveyCardBinding(@NonNull LinearLayout rootView, @NonNull ButtonView documentButton,
      @NonNull LinearLayout infoContainer, @NonNull ButtonView primaryButton,
      @NonNull LinearLayout statisticsContainer, @NonNull LinearLayout statusContainer,
      @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.documentButton = documentButton;
    this.infoContainer = infoContainer;
    this.primaryButton = primaryButton;
    this.statisticsContainer = statisticsContainer;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from the card root's layout_* attributes. Pass the parent
    // when inflating into a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below, so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.survey_card, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.document_button;
      ButtonView documentButton = ViewBindings.findChildViewById(rootView, id);
      if (documentButton == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.statistics_container;
      LinearLayout statisticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statisticsContainer == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SurveyCardBinding((LinearLayout) rootView, documentButton, infoContainer,
          primaryButton, statisticsContainer, statusContainer, statusText, titleText);
    }
    // Only a break reaches this line. id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
