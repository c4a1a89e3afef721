/*
 * Renders a list of skills followed by one footer row. Each skill row shows its name, a
 * validation-count text, an action icon and a bar whose filled part is the validation count out of
 * ten, coloured by a colour picked from the skill name. When a row attaches at a position past the
 * furthest one animated so far, its filled part grows from weight 0 to its target through
 * ViewWeightAnimationWrapper, 200 ms after attaching and over 400 ms. setData replaces the list
 * and rebinds every row.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.ItemFooterBinding;
import app.binding.ItemProfileSkillBinding;
import app.response.UserSession;
import app.util.RandomColorPicker;
import app.util.StringUtils;

import java.util.ArrayList;

public class ProfileSkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private static final int TYPE_ITEM   = 1;
    private static final int TYPE_FOOTER = 2;

    private View.OnClickListener listenerAction;
    private View.OnClickListener listenerValidations;
    private final LayoutInflater mInflater;
    /**
     * Furthest row position animated so far. It starts at -1 so row 0 animates, and it only grows,
     * so rows scrolled back into view show their bar at once.
     */
    private int lastPosition = -1;
    private ArrayList<Skill> data;
    private RandomColorPicker colorExtractor;
    private UserSession userData;
    private Context context;
    private boolean myProfile;

    public ProfileSkillsAdapter( Context context, UserSession user, ArrayList<Skill> data, View.OnClickListener listenerAction, View.OnClickListener listenerValidations, boolean myProfile) {
        super();

        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.userData = user;
        this.data = data;
        this.listenerAction = listenerAction;
        this.listenerValidations = listenerValidations;
        this.colorExtractor = new RandomColorPicker();
        this.myProfile = myProfile;
    }

    /**
     * The filled part has width 0 and a layout weight, so its share of the container comes from
     * the weight. Corner radii go in pairs starting top-left and running clockwise; a partial bar
     * rounds only the left corners, and a full bar rounds all four.
     */
    private LinearLayout createPercentageLayoutColor(Skill skill, float weight) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(getRandomColor(skill.getName()))); // Changes this drawbale to use a single color instead of a gradient

        if(weight < 1)
            gd.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        else
            gd.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});

        linearLayout.setBackground(gd);
        return linearLayout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            AppViewHolder vh = (AppViewHolder) holder;

		    // Item holders only get positions below data.size(), because the last position is the
		    // footer.
		    final Skill skill = data.get(position);

		    // The root view carries the skill for the validations listener, and the icon carries
		    // it for the action listener.
		    vh.setTag(skill);

            vh.actionSkill.setTag(skill);

            vh.skillName.setText(skill.getName());

            if (skill.getValidations() != null && skill.getValidations().size() > 0) {
                      ArrayList validations = skill.getValidations();
                      vh.skillValidations.setText(StringUtils.getText(strings.StringDecoder.decode(-307302859772646L))+strings.StringDecoder.decode(-307358694347494L)+validations.size()+strings.StringDecoder.decode(-307367284282086L)+StringUtils.getText(strings.StringDecoder.decode(-307375874216678L)));
            } else {
                vh.skillValidations.setText(StringUtils.getText(strings.StringDecoder.decode(-307461773562598L)));
            }

            // With interactive mode off, INVISIBLE hides the icon but keeps its space in the row.
            if (userData.getSettings().isInteractiveEnabled()) {
                vh.actionSkill.setVisibility(View.VISIBLE);

                if (!myProfile) {
                    if (skill.getValidated() == 1)
                        vh.actionSkill.setImageResource(R.drawable.skill_check_true);
                    else vh.actionSkill.setImageResource(R.drawable.skill_check_false);

                    vh.actionSkill.setOnClickListener(listenerAction);
                } else {
                    vh.actionSkill.setImageResource(R.drawable.ic_component_trashcan);
                    vh.actionSkill.setOnClickListener(listenerAction);
                }

            } else {
                vh.actionSkill.setVisibility(View.INVISIBLE);
            }

            // Each validation fills a tenth of the bar; for example, 4 validations give weight
            // 0.4. A null validations list gives an empty bar, as the text above treats it.
            float progress = skill.getValidations() != null ? skill.getValidations().size() / 10f : 0f;
            // No more than 10 validations
            if(progress > 1)
                progress = 1;

            // Holders are recycled, so the previous bar is removed first; otherwise the bars would
            // pile up.
            vh.percentageContainer.removeAllViews();
            vh.percentageContainer.addView(this.createPercentageLayoutColor(skill, progress));

            // The track behind the bar uses the same colour at alpha 25 out of 255.
            GradientDrawable gd = new GradientDrawable();
            int color = Color.parseColor(getRandomColor(skill.getName()));
            gd.setColor(ColorUtils.setAlphaComponent(color, 25)); // Changes this drawbale to use a single color instead of a gradient
            gd.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});

            vh.percentageContainer.setBackground(gd);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            final ItemProfileSkillBinding b = ItemProfileSkillBinding.inflate(mInflater, parent, false);
            // The row listener is set once, when the holder is created; it finds its skill through
            // the tag set during binding.
            b.getRoot().setOnClickListener(listenerValidations);
            holder = new AppViewHolder(b);
        } else {
            final ItemFooterBinding b = ItemFooterBinding.inflate(mInflater, parent, false);
            holder = new FooterHolder(b);
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if(holder instanceof AppViewHolder) {
            AppViewHolder vh = (AppViewHolder) holder;

            // This relies on onBindViewHolder having put exactly one child, the filled part, at
            // index 0.
            final LinearLayout view = (LinearLayout) vh.percentageContainer.getChildAt(0);
            // The bar stays hidden until the delayed animation starts, so it never shows at full
            // width first.
            view.setVisibility(View.INVISIBLE);
            if (holder.getPosition() > lastPosition) {
                view.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.VISIBLE);
                        // The animation runs from 0 up to the weight set during binding and writes
                        // each step through the wrapper.
                        ObjectAnimator anim = ObjectAnimator.ofFloat(
                                new ViewWeightAnimationWrapper(view),
                                strings.StringDecoder.decode(-307564852777702L),
                                0, ((LinearLayout.LayoutParams) view.getLayoutParams()).weight);
                        anim.setDuration(400);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.start();
                    }
                }, 200);

                // lastPosition moves forward at once, not after the delay, so a second attach of
                // the same row does not animate again.
                lastPosition = holder.getPosition();
            } else{
                view.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setData(ArrayList<Skill> skills) {
        this.data = skills;
        notifyDataSetChanged();
    }

    /**
     * Exposes the view's LinearLayout weight as a float property with a getter and setter, so
     * ObjectAnimator can drive it.
     */
    public class ViewWeightAnimationWrapper {
        private View view;

        public ViewWeightAnimationWrapper(View view) {
            // The weight only exists on LinearLayout.LayoutParams, so any other kind is rejected
            // at construction.
            if (!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                throw new IllegalArgumentException(strings.StringDecoder.decode(-308148968329958L));
            }

            this.view = view;
        }

        public void setWeight(float weight) {
            // A detached view has no parent to lay out again, so the step is skipped.
            if (view.getParent() != null){
                ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = weight;
                view.getParent().requestLayout();
            }
        }

        public float getWeight() {
            return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
        }
    }

    private String getRandomColor(String skillName) {
        // The result goes through Color.parseColor, so the picker must return a colour string it
        // accepts.
        return this.colorExtractor.pickColor(this.context, skillName);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        TextViewCF skillName;
        TextViewCF skillValidations;
        ImageView actionSkill;
        LinearLayout percentageContainer;

        public AppViewHolder(ItemProfileSkillBinding b) {
            super(b.getRoot());
            view = b.getRoot();

            skillName = b.skillName;
            skillValidations = b.skillValidations;
            actionSkill = b.actionSkill;
            percentageContainer = b.percentageContainer;
        }

        public Object getTag() {
            return this.view.getTag();
        }

        public void setTag(Object object) {
            this.view.setTag(object);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer; an empty list shows only the footer.
        return data.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last skill is the footer.
        if (data.size() == position) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(ItemFooterBinding b) {
            super(b.getRoot());
        }
    }
}
