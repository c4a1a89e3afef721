/*
 * Inflates a follow-button layout into this linear layout and keeps its parts in FollowViews.
 * setFollowState switches between two looks: followed, with full opacity, a white background and a
 * label in the primary color, and not followed, with 30% opacity, a gray background and a white
 * label. Both label texts come from StringUtils.translate and are upper-cased.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.FollowProfileBinding;

import strings.StringDecoder;
import app.util.StringUtils;

public class FollowProfileView extends LinearLayout {
    /**
     * Set in the constructor, so setFollowState can be called on any constructed instance.
     */
    private FollowViews views;

    public FollowProfileView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-219977584710374L));
        // Attaching to this view makes the inflated layout its child content.
        FollowProfileBinding binding = FollowProfileBinding.inflate(inflater, this, true);
        views = new FollowViews(binding);
    }

    /**
     * Each branch sets alpha, text, text color and background together, so toggling the state
     * repeatedly leaves nothing from the previous state behind.
     */
    public void setFollowState(final boolean isFollowing) {
        if (isFollowing) {
            views.button.setAlpha(1f);
            String following = StringUtils.translate(StringDecoder.decode(-220046304187110L)).toUpperCase();
            views.label.setText(following);
            views.label.setTextColor(AppUtils.primaryColor);
            views.button.setBackground(getResources().
                    getDrawable(R.drawable.background_follow_white));
        } else {
            views.button.setAlpha(0.3f);
            String follow = StringUtils.translate(StringDecoder.decode(-220119318631142L)).toUpperCase();
            views.label.setText(follow);
            views.label.setTextColor(getContext().getResources().getColor(R.color.text_white));
            views.button.setBackground(getResources().
                    getDrawable(R.drawable.background_follow_gray));
        }
    }

    /**
     * Holds the binding's container, button and label so the code can reach them without the
     * binding.
     */
    public class FollowViews {
        RelativeLayout container;
        RelativeLayout button;
        TextViewCF label;

        public FollowViews(final FollowProfileBinding binding) {
            this.container = binding.container;
            this.button = binding.button;
            this.label = binding.label;
        }
    }
}
