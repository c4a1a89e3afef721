/*
 * Renders each Competence as a row with its name, a validation count label, an optional thumb
 * action icon, and a horizontal bar whose filled share grows with the number of validations. The
 * bar and its background take their color from RandomColorPicker, keyed by the competence name.
 * Each Competence is set as the tag on both the row and the action icon, so the two click
 * listeners passed in can read which item was tapped. setData swaps the list and redraws all rows.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.customviews.TextViewCF;

import app.response.UserSession;

import java.util.ArrayList;

import app.binding.ItemCompetenceBinding;

import app.util.StringUtils;
import app.util.RandomColorPicker;

import strings.StringDecoder;

public class ProfileCompetencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private Context context;
    private UserSession userData;
    /**
     * Must not be null, since getItemCount and onBindViewHolder read it directly.
     */
    private ArrayList <Competence> data;
    private View.OnClickListener listenerAction;
    private View.OnClickListener listenerValidations;
    private RandomColorPicker colorExtractor;
    private boolean myProfile;

    public ProfileCompetencesAdapter(Context context, UserSession mySession, ArrayList<Competence> competences, View.OnClickListener listenerAction, View.OnClickListener listenerValidations, boolean myProfile){
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.userData = mySession;
        this.data = competences;
        this.listenerAction = listenerAction;
        this.listenerValidations = listenerValidations;
        this.colorExtractor = new RandomColorPicker();
        this.myProfile = myProfile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCompetenceBinding binding = ItemCompetenceBinding.inflate(mInflater, parent, false);
        // The row listener is set once per holder, while the action icon's listener is set at bind
        // time and only in the case where the icon is shown.
        binding.getRoot().setOnClickListener(listenerValidations);
        return new ProfileCompetencesAdapter.AppViewHolder(binding);
    }

    /**
     * Builds the filled part of the bar with the percentage as its layout weight. The corner array
     * holds x and y radii for top-left, top-right, bottom-right and bottom-left, so a partial bar
     * rounds only its left end and a full bar all four corners.
     */
    private LinearLayout createPercentageLayoutColor(Competence competence, float percentage){
        LinearLayout rv = new LinearLayout(context);
        rv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, percentage));
        rv.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(getRandomColor(competence.getName())));
        if (percentage < 1){
            shape.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        }else {
            shape.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        }
        rv.setBackground(shape);
        return rv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileCompetencesAdapter.AppViewHolder viewHolder = (ProfileCompetencesAdapter.AppViewHolder) holder;
        Competence comp = data.get(position);
        viewHolder.setTag(comp);
        viewHolder.actionSkill.setTag(comp);
        viewHolder.skillName.setText(comp.getName());

        // A non-empty validation list gives a label built from resource and decoded text around
        // the count; a null or empty list gives a fallback resource string.
        if (comp.getValidations() != null && comp.getValidations().size() > 0) {
            ArrayList validations = comp.getValidations();
            String text = StringUtils.getString(StringDecoder.decode(-307745241404134L)) + StringDecoder.decode(-307801075978982L) + validations.size() + StringDecoder.decode(-307809665913574L) +
                    StringUtils.getString(StringDecoder.decode(-307818255848166L));
            viewHolder.skillValidations.setText(text);
        } else {
            viewHolder.skillValidations.setText(StringUtils.getString(StringDecoder.decode(-307904155194086L)));
        }

        // The action icon shows only when interaction is enabled and the profile is someone
        // else's; the thumb is green for a validated competence and gray otherwise.
        if (userData.getConfig().isInteractiveEnabled()) {
            viewHolder.actionSkill.setVisibility(View.VISIBLE);

            if (!myProfile) {
                viewHolder.actionSkill.setVisibility(View.VISIBLE);
                if (comp.isValidated()) {
                    viewHolder.actionSkill.setImageResource(R.drawable.icon_thumb_green);
                } else {
                    viewHolder.actionSkill.setImageResource(R.drawable.icon_thumb_gray);
                }
                viewHolder.actionSkill.setOnClickListener(listenerAction);
            } else {
                viewHolder.actionSkill.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.actionSkill.setVisibility(View.INVISIBLE);
        }

        // Ten validations fill the bar: 4 validations give 0.4, while 15 give 1.5, which is capped
        // to 1.
        int validationCount = comp.getValidations() != null ? comp.getValidations().size() : 0;
        float percent = ((float)validationCount)/10;
        if (percent > 1){
            percent = 1;
        }
        // Recycled holders still hold the previous row's bar, so it is removed before the new one
        // is added.
        viewHolder.percentageContainer.removeAllViews();
        viewHolder.percentageContainer.addView(createPercentageLayoutColor(comp, percent));
        GradientDrawable containerShape = new GradientDrawable();
        // The background track uses the same name color at alpha 25 of 255, so the filled part
        // stands out against it.
        containerShape.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(Color.parseColor(getRandomColor(comp.getName())), 25));
        containerShape.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        viewHolder.percentageContainer.setBackground(containerShape);
    }

    public void setData(ArrayList<Competence> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private String getRandomColor(String name) {
        // The picked value goes to Color.parseColor, which throws IllegalArgumentException unless
        // it is a parsable color string.
        return colorExtractor.pickColor(context, name);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        TextViewCF skillName;
        TextViewCF skillValidations;
        ImageView actionSkill;
        LinearLayout percentageContainer;

        public AppViewHolder(ItemCompetenceBinding root) {
            super(root.getRoot());
            this.view = root.getRoot();

            this.skillName = root.skillName;
            this.skillValidations = root.skillValidations;
            this.actionSkill = root.actionSkill;
            this.percentageContainer = root.percentageContainer;
        }

        public Object getTag() {
            return view.getTag();
        }

        public void setTag(Object tag) {
            view.setTag(tag);
        }
    }
}
