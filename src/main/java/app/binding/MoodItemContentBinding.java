package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds mood_item_content; every listed view is required.
 */
public final class MoodItemContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBig;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final MoodSettingsViewBinding moodSettings;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextViewCF textView;

  private MoodItemContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBig,
      @NonNull ImageView imageSmall, @NonNull MoodSettingsViewBinding moodSettings,
      @NonNull LinearLayout textLayout, @NonNull TextViewCF textView) {
    this.rootView = rootView;
    this.imageBig = imageBig;
    this.imageSmall = imageSmall;
    this.moodSettings = moodSettings;
    this.textLayout = textLayout;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so addView adds
   * the root once.
   */
  @NonNull
  public static MoodItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mood_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_big, image_small, mood_settings, text_layout, text_view in that order and reports
   * the first one missing. The root cast runs last.
   */
  @NonNull
  public static MoodItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_big;
      ImageView imageBig = ViewBindings.findChildViewById(rootView, id);
      if (imageBig == null) {
        break missingId;
      }

      id = R.id.image_small;
      ImageView imageSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageSmall == null) {
        break missingId;
      }

      id = R.id.mood_settings;
      View moodSettings = ViewBindings.findChildViewById(rootView, id);
      if (moodSettings == null) {
        break missingId;
      }
      // The nested binding is built before text_layout and text_view are checked. A failure inside
      // mood_settings therefore surfaces first, thrown from MoodSettingsViewBinding.bind rather
      // than from this block, even if those later views are also missing.
      MoodSettingsViewBinding binding_moodSettings = MoodSettingsViewBinding.bind(moodSettings);

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      // The found view must be a TextViewCF, not just any TextView, or the assignment throws
      // ClassCastException.
      TextViewCF textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MoodItemContentBinding((LinearLayout) rootView, imageBig, imageSmall,
          binding_moodSettings, textLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
