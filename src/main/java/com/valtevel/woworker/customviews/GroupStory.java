/*
 * Shows a story row with a title, an optional circular avatar and a badge whose visibility depends
 * on a role code. The constructor inflates the layout and creates the ImageLoader. bindStory and
 * bindStoryColored apply the same badge and avatar rules, but the colored version takes a plain
 * string and paints the title in the primary color. Avatar URLs come from ImageUrlBuilder and are
 * loaded through ImageLoader.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.GroupStoryBinding;

import com.valtevel.woworker.utils.AppUtils;

import images.ImageLoader;
import strings.StringDecoder;
import app.util.ImageUrlBuilder;

public class GroupStory  extends LinearLayout {
    private StoryViews views;
    /**
     * Created in initViews, with one loader per view instance.
     */
    private ImageLoader imageLoader;

    public GroupStory(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each call inflates and attaches another copy of the layout and replaces views and
     * imageLoader, so the constructor's single call is what keeps one copy.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-162059950723814L));
        GroupStoryBinding binding = GroupStoryBinding.inflate(inflater, this, true);
        views = new StoryViews(binding);
        imageLoader = new ImageLoader(getContext());
    }

    public void bindStory(final SpannableString name, final String imagePath, final int role) {
        views.title.setText(name);

        // Role 1 makes the badge INVISIBLE, which keeps its space so the layout does not shift;
        // every other role shows the badge.
        if (role == 1) {
            views.badge.setVisibility(View.INVISIBLE);
        } else {
            views.badge.setVisibility(View.VISIBLE);
        }

        // A null or empty path makes the avatar GONE, removing its space; otherwise the URL is
        // built from the path and a fixed second argument.
        if (!TextUtils.isEmpty(imagePath)) {
            views.avatar.setVisibility(View.VISIBLE);
            ((ImageLoader) imageLoader.with(views.avatar))
                    .load(ImageUrlBuilder.build(imagePath, StringDecoder.decode(-162154440004326L)));
        } else {
            views.avatar.setVisibility(View.GONE);
        }
    }

    public void bindStoryColored(final String name, final String imagePath, final int role) {
        views.title.setText(name);
        // The color is never reset, and bindStory does not change it, so a view bound here keeps
        // the primary color if it is bound again later.
        views.title.setTextColor(AppUtils.primaryColor);

        if (role == 1) {
            views.badge.setVisibility(View.INVISIBLE);
        } else {
            views.badge.setVisibility(View.VISIBLE);
        }

        // The avatar rules are the same as in bindStory: visible and loaded for a non-empty path,
        // GONE otherwise.
        if (!TextUtils.isEmpty(imagePath)) {
            views.avatar.setVisibility(View.VISIBLE);
            ((ImageLoader) imageLoader.with(views.avatar))
                    .load(ImageUrlBuilder.build(imagePath, StringDecoder.decode(-162128670200550L)));
        } else {
            views.avatar.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the avatar, title and badge views from the binding; because the class is static, it
     * keeps no reference to the enclosing view.
     */
    public static class StoryViews {
        ImageView badge;
        CircleImageView avatar;
        TextViewCF title;

        public StoryViews(final GroupStoryBinding binding) {
            this.avatar = binding.avatar;
            this.title = binding.title;
            this.badge = binding.badge;
        }
    }
}
