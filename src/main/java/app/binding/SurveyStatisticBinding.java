package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import de.hdodenhof.circleimageview.CircleImageView;
import viewbinding.ViewBindings;

/**
 * Binds survey_statistic; every listed view is required.
 */
public final class SurveyStatisticBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barBackground;

  @NonNull
  public final LinearLayout barFill;

  @NonNull
  public final LinearLayout barTrack;

  /**
   * Must be a CircleImageView. survey_item binds the same id only as an ImageView, so the two
   * layouts are not interchangeable here.
   */
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SurveyStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barBackground, @NonNull LinearLayout barFill,
      @NonNull LinearLayout barTrack, @NonNull CircleImageView icon,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.barBackground = barBackground;
    this.barFill = barFill;
    this.barTrack = barTrack;
    this.icon = icon;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done after inflation, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.survey_statistic, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyStatisticBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bar_background;
      LinearLayout barBackground = ViewBindings.findChildViewById(rootView, id);
      if (barBackground == null) {
        break missingId;
      }

      id = R.id.bar_fill;
      LinearLayout barFill = ViewBindings.findChildViewById(rootView, id);
      if (barFill == null) {
        break missingId;
      }

      id = R.id.bar_track;
      LinearLayout barTrack = ViewBindings.findChildViewById(rootView, id);
      if (barTrack == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SurveyStatisticBinding((LinearLayout) rootView, barBackground, barFill, barTrack,
          icon, scrollView, subtitleText, titleText);
    }
    // Only a break reaches this line. id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
