package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds detail_product; every listed view is required.
 */
public final class DetailProductBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonRedeem;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final ImageView imageDetail;

  @NonNull
  public final ImageView imageRedeemed;

  @NonNull
  public final ImageView imageRegular;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutInstructions;

  @NonNull
  public final LinearLayout layoutRedeemed;

  @NonNull
  public final LinearLayout redeemedImageContainer;

  @NonNull
  public final LinearLayout regularImageContainer;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textCost;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same-type neighbours are common here: four ImageViews from imageCoin to imageRegular, five
   * LinearLayouts and seven TextViews. Swapping any two in bind compiles and silently exchanges
   * the fields.
   */
  private DetailProductBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonRedeem,
      @NonNull ImageView imageCoin, @NonNull ImageView imageDetail,
      @NonNull ImageView imageRedeemed, @NonNull ImageView imageRegular,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutInstructions,
      @NonNull LinearLayout layoutRedeemed, @NonNull LinearLayout redeemedImageContainer,
      @NonNull LinearLayout regularImageContainer, @NonNull TextView textCategory,
      @NonNull TextView textCost, @NonNull TextView textDate, @NonNull TextView textDescription,
      @NonNull TextView textInstructions, @NonNull TextView textStatus, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonRedeem = buttonRedeem;
    this.imageCoin = imageCoin;
    this.imageDetail = imageDetail;
    this.imageRedeemed = imageRedeemed;
    this.imageRegular = imageRegular;
    this.layoutContent = layoutContent;
    this.layoutInstructions = layoutInstructions;
    this.layoutRedeemed = layoutRedeemed;
    this.redeemedImageContainer = redeemedImageContainer;
    this.regularImageContainer = regularImageContainer;
    this.textCategory = textCategory;
    this.textCost = textCost;
    this.textDate = textDate;
    this.textDescription = textDescription;
    this.textInstructions = textInstructions;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.detail_product, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view. The
    // label and the later String share a name legally, as labels use their own namespace.
    missingId: {
      id = R.id.button_redeem;
      // A view with this id that is not a ButtonView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      ButtonView buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.image_coin;
      ImageView imageCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageCoin == null) {
        break missingId;
      }

      id = R.id.image_detail;
      ImageView imageDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageDetail == null) {
        break missingId;
      }

      id = R.id.image_redeemed;
      ImageView imageRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (imageRedeemed == null) {
        break missingId;
      }

      id = R.id.image_regular;
      ImageView imageRegular = ViewBindings.findChildViewById(rootView, id);
      if (imageRegular == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_instructions;
      LinearLayout layoutInstructions = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructions == null) {
        break missingId;
      }

      id = R.id.layout_redeemed;
      LinearLayout layoutRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeemed == null) {
        break missingId;
      }

      id = R.id.redeemed_image_container;
      LinearLayout redeemedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (redeemedImageContainer == null) {
        break missingId;
      }

      id = R.id.regular_image_container;
      LinearLayout regularImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (regularImageContainer == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_cost;
      TextView textCost = ViewBindings.findChildViewById(rootView, id);
      if (textCost == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // toolbar is the last of 18 checks, so it is reported missing only when the 17 before it are
      // present.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every lookup. A non-LinearLayout root throws
      // ClassCastException.
      return new DetailProductBinding((LinearLayout) rootView, buttonRedeem, imageCoin, imageDetail,
          imageRedeemed, imageRegular, layoutContent, layoutInstructions, layoutRedeemed,
          redeemedImageContainer, regularImageContainer, textCategory, textCost, textDate,
          textDescription, textInstructions, textStatus, textTitle, toolbar);
    }
    // Reached only through a break. The message carries the full resource name of the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
