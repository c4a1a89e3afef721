/*
 * Gives typed access to a layout whose RelativeLayout root holds a rounded image, a small image, a
 * text block, a text view and an included sub-layout. The sub-layout is wrapped in its own
 * MoodSettingsViewBinding. Only bind is offered, so the caller must already hold the inflated
 * root. There is no root getter, so the caller keeps its own reference to that view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ImageTextBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView imageBig;

  public final ImageView imageSmall;

  public final LinearLayout layoutText;

  public final RelativeLayout rlContent;

  /**
   * Binding for the nested mood_settings_view, built by MoodSettingsViewBinding.bind from the
   * child found under that id.
   */
  public final MoodSettingsViewBinding moodSettingsView;

  public final TextViewCF text;

  private ImageTextBinding(RelativeLayout rootView, RoundedImageView imageBig,
      ImageView imageSmall, LinearLayout layoutText,
      RelativeLayout rlContent, MoodSettingsViewBinding moodSettingsView,
      TextViewCF text) {
    this.rootView = rootView;
    this.imageBig = imageBig;
    this.imageSmall = imageSmall;
    this.layoutText = layoutText;
    this.rlContent = rlContent;
    this.moodSettingsView = moodSettingsView;
    this.text = text;
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.image_big;
      RoundedImageView imageBig = ViewBindings.findChildViewById(rootView, id);
      if (imageBig == null) {
        break missingId;
      }

      id = R.id.image_small;
      ImageView imageSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageSmall == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it never triggers the missing-id path. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.mood_settings_view;
      // Fetched as a plain View because its typed fields come from the nested binding, not from
      // this class.
      View moodSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (moodSettingsView == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates directly and does not go through the missing-id
      // message below.
      MoodSettingsViewBinding binding_moodSettingsView = MoodSettingsViewBinding.bind(moodSettingsView);

      // Checked only after the nested binding succeeds, so a missing text view is reported only
      // when mood_settings_view was found and bound.
      id = R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageTextBinding((RelativeLayout) rootView, imageBig, imageSmall, layoutText,
          rlContent, binding_moodSettingsView, text);
    }
    // Converts the last id tried to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
