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
 * Binds item_profile_skill; every listed view is required.
 */
public final class ItemProfileSkillBinding {
  /**
   * percentageContainer is a LinearLayout child that is separate from the root. Both skill texts
   * are TextViewCF.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionSkill;

  @NonNull
  public final LinearLayout percentageContainer;

  @NonNull
  public final TextViewCF skillName;

  @NonNull
  public final TextViewCF skillValidations;

  private ItemProfileSkillBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionSkill,
      @NonNull LinearLayout percentageContainer, @NonNull TextViewCF skillName,
      @NonNull TextViewCF skillValidations) {
    this.rootView = rootView;
    this.actionSkill = actionSkill;
    this.percentageContainer = percentageContainer;
    this.skillName = skillName;
    this.skillValidations = skillValidations;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root. The optional attach follows separately.
    View root = inflater.inflate(R.layout.item_profile_skill, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSkillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_skill;
      ImageView actionSkill = ViewBindings.findChildViewById(rootView, id);
      if (actionSkill == null) {
        break missingId;
      }

      id = R.id.percentage_container;
      LinearLayout percentageContainer = ViewBindings.findChildViewById(rootView, id);
      if (percentageContainer == null) {
        break missingId;
      }

      id = R.id.skill_name;
      TextViewCF skillName = ViewBindings.findChildViewById(rootView, id);
      if (skillName == null) {
        break missingId;
      }

      id = R.id.skill_validations;
      // If both skill texts are missing, only skill_name is named, because it is checked first.
      TextViewCF skillValidations = ViewBindings.findChildViewById(rootView, id);
      if (skillValidations == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout fails only once all four
      // children are found.
      return new ItemProfileSkillBinding((LinearLayout) rootView, actionSkill, percentageContainer,
          skillName, skillValidations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
