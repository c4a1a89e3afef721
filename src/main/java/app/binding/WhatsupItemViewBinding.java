/*
 * Gives typed access to the whatsup_item_view layout: a ConstraintLayout holding a category block
 * with icon and name, an image, a progress bar, a separator, an arrow and three text views.
 * inflate builds the tree and passes it to bind. bind checks ten child ids in order and either
 * returns a binding with every field set or throws naming the first missing one. The class offers
 * no root getter, so code that needs the root must keep the view it inflated or bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;
import com.joooonho.SelectableRoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WhatsupItemViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout categoryBlock;

  public final ImageView ivArrowRight;

  /**
   * A CircleImageView from de.hdodenhof, found under iv_icon_category.
   */
  public final CircleImageView ivIconCategory;

  /**
   * A SelectableRoundedImageView from com.joooonho, found under iv_image_pot.
   */
  public final SelectableRoundedImageView ivImagePot;

  public final ProgressBar progressBar;

  public final FrameLayout separator;

  public final TextView tvCategoryName;

  public final TextView tvInfo;

  public final TextView tvText;

  public final TextView tvTime;

  private WhatsupItemViewBinding(ConstraintLayout rootView,
      LinearLayout categoryBlock, ImageView ivArrowRight,
      CircleImageView ivIconCategory, SelectableRoundedImageView ivImagePot,
      ProgressBar progressBar, FrameLayout separator,
      TextView tvCategoryName, TextView tvInfo, TextView tvText,
      TextView tvTime) {
    this.rootView = rootView;
    this.categoryBlock = categoryBlock;
    this.ivArrowRight = ivArrowRight;
    this.ivIconCategory = ivIconCategory;
    this.ivImagePot = ivImagePot;
    this.progressBar = progressBar;
    this.separator = separator;
    this.tvCategoryName = tvCategoryName;
    this.tvInfo = tvInfo;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  /**
   * Only the three-argument form exists. Pass null and false to inflate with no container;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static WhatsupItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind receives the layout root; the addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.whatsup_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WhatsupItemViewBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // id is set before each lookup so a break reports the view that failed. With category_block
      // present and iv_arrow_right missing, the message names iv_arrow_right even if later views
      // are missing too.
      id = R.id.category_block;
      LinearLayout categoryBlock = ViewBindings.findChildViewById(rootView, id);
      if (categoryBlock == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon_category;
      CircleImageView ivIconCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCategory == null) {
        break missingId;
      }

      // Each lookup is assigned straight to its declared type, here a library image view, so the
      // layout must declare that view type under this id.
      id = R.id.iv_image_pot;
      SelectableRoundedImageView ivImagePot = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePot == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A FrameLayout used under the separator id; like the others, its absence stops binding.
      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new WhatsupItemViewBinding((ConstraintLayout) rootView, categoryBlock, ivArrowRight,
          ivIconCategory, ivImagePot, progressBar, separator, tvCategoryName, tvInfo, tvText,
          tvTime);
    }
    // Resources.getResourceName gives the package:type/entry name of the failing id, which becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
