/*
 * Builds a header row entirely in code: a circular avatar at the top-left, a status badge at the
 * top-right, and a name text between them. The constructor creates the three children and then
 * positions them with a ConstraintSet. bind fills them from a HeaderData: it shows the avatar only
 * when an image URL is given and tints the badge background with the status color.
 */
package com.valtevel.woworker.customviews.wall.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DeviceInfo;
import app.util.ImageLoader;

public class HeaderItemWall extends ConstraintLayout {

    private CircleImageView imageAvatar;
    private TextView textStatus;
    private TextView textName;

    public HeaderItemWall(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Cloning copies the children's current layout params, so the sizes and margins set when each
     * view was created are kept and only the connections are added. Every id used here must
     * already be set, and setupViews ensures this.
     */
    private void applyConstraints() {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(this);

        //Avatar Image
        constraints.connect(imageAvatar.getId(), ConstraintSet.TOP,
                this.getId(), ConstraintSet.TOP);

        constraints.connect(imageAvatar.getId(), ConstraintSet.START,
                this.getId(), ConstraintSet.START);

        //Text status
        constraints.connect(textStatus.getId(), ConstraintSet.TOP,
                this.getId(), ConstraintSet.TOP);

        constraints.connect(textStatus.getId(), ConstraintSet.END,
                this.getId(), ConstraintSet.END);

        //Text name
        constraints.connect(textName.getId(), ConstraintSet.TOP,
                this.getId(), ConstraintSet.TOP);

        // The name's start follows the avatar's end and its end follows the badge's start. When
        // the avatar is GONE, ConstraintLayout collapses it at the parent start, so the name moves
        // to the left edge plus its margin.
        constraints.connect(textName.getId(), ConstraintSet.START,
                imageAvatar.getId(), ConstraintSet.END);

        constraints.connect(textName.getId(), ConstraintSet.END,
                textStatus.getId(), ConstraintSet.START);

        constraints.setHorizontalChainStyle(textName.getId(), ConstraintSet.CHAIN_SPREAD_INSIDE);
        constraints.setVerticalBias(textName.getId(), 0.0f);

        constraints.applyTo(this);
    }

    private void setupViews() {
        // A real id is required because the constraints connect children to this.getId(). A layout
        // that already has an id keeps it.
        if (this.getId() == View.NO_ID) {
            this.setId(View.generateViewId());
        }
        // The children must be added before applyConstraints, because ConstraintSet.applyTo only
        // updates views that are already children.
        createAvatar();
        createStatusBadge();
        createTitleText();
        applyConstraints();
    }

    private void createAvatar() {
        imageAvatar = new CircleImageView(getContext());
        // The fixed ids are how the ConstraintSet finds each child, so the three ids must stay
        // distinct.
        imageAvatar.setId(85552);

        //LayoutParams
        LayoutParams params = new LayoutParams(DeviceInfo.dpToPx(34), DeviceInfo.dpToPx(34));

        // The avatar stays hidden until bind receives a non-empty image URL.
        imageAvatar.setVisibility(View.GONE);
        imageAvatar.setLayoutParams(params);

        this.addView(imageAvatar);
    }

    private void createStatusBadge() {
        textStatus = new TextView(getContext());

        //Id
        textStatus.setId(85554);

        //LayoutParams
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textStatus.setLayoutParams(params);

        // The minimums keep the badge at least a 30dp square for short texts such as one
        // character; longer text widens it. Its background drawable is the one bind tints, so
        // replacing it changes what gets recolored.
        textStatus.setMinWidth(DeviceInfo.dpToPx(30));
        textStatus.setMinHeight(DeviceInfo.dpToPx(30));

        //Background
        textStatus.setBackground(ResourcesCompat.getDrawable(getResources(),
                R.drawable.background_status_initial,
                null));

        //Text
        textStatus.setGravity(Gravity.CENTER);
        textStatus.setTypeface(Typeface.DEFAULT_BOLD);
        textStatus.setTextColor(Color.BLACK);

        this.addView(textStatus);
    }

    private void createTitleText() {
        textName = new TextView(getContext());

        //Id
        textName.setId(85553);

        //LayoutParams
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The 5dp start and end margins keep the name off the avatar and the badge.
        params.setMargins(DeviceInfo.dpToPx(5), 0, DeviceInfo.dpToPx(5), 0);
        textName.setLayoutParams(params);

        //Text size
        textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        this.addView(textName);
    }

    /**
     * Expects non-null data. A null or empty URL hides the avatar instead of loading an image. A
     * present URL is loaded through the application context.
     */
    public void bind(HeaderData data) {
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            ImageLoader.with(getContext().getApplicationContext()).load(data.getImageUrl()).into(imageAvatar);
            imageAvatar.setVisibility(View.VISIBLE);
        } else {
            imageAvatar.setVisibility(View.GONE);
        }
        textName.setText(data.getName());
        textStatus.setText(data.getStatusText());
        // SRC_ATOP paints the status color only over the background's opaque pixels, so the
        // drawable's shape is kept but recolored. Each bind replaces the previous filter.
        textStatus.getBackground().setColorFilter(data.getStatusColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Immutable input for bind. The name is a SpannableString, so any styling spans set by the
     * caller reach the TextView.
     */
    public static class HeaderData {
        private final String imageUrl;
        private final SpannableString name;
        private final String statusText;
        private final int statusColor;

        public HeaderData(String imageUrl,
                          SpannableString name,
                          String statusText,
                          int statusColor) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.statusText = statusText;
            this.statusColor = statusColor;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStatusText() {
            return statusText;
        }

        public int getStatusColor() {
            return statusColor;
        }

        public SpannableString getName() {
            return name;
        }
    }
}
