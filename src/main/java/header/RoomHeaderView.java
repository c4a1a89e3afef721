package header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Action bar header of a group or room: icon, title, an optional subtitle and the user's
 * availability badge. It is its own view, so getView() hands back this instance for
 * ActionBar.setCustomView and getCustomView() can be cast back to it.
 */
public class RoomHeaderView extends LinearLayout {

    /**
     * Asked to show the list of items to switch to when the header is tapped.
     */
    public interface UserAvailability {
        /**
         * anchor is the tapped header. items is the header's own list, passed without copying.
         */
        void onHeaderClicked(View anchor, ArrayList<Object> items);
    }

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView userAvailabilityView;
    /**
     * Final, so every tap hands the listener the same list object.
     */
    private final ArrayList<Object> items = new ArrayList<>();

    public RoomHeaderView(Context context) {
        super(context);
        initViews();
    }

    public RoomHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A 36dp square; at density 2.0 that is 72 px.
        int iconSize = dp(36);

        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the text column all the space left between the icon and the
        // badge.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.leftMargin = dp(8);
        addView(texts, textParams);

        titleView = new TextView(getContext());
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);

        subtitleView = new TextView(getContext());
        subtitleView.setSingleLine(true);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Starts hidden. setSubtitle shows it, and setSubtitleVisibility can hide it again.
        subtitleView.setVisibility(GONE);
        texts.addView(subtitleView);

        userAvailabilityView = new ImageView(getContext());
        userAvailabilityView.setVisibility(GONE);
        addView(userAvailabilityView, new LayoutParams(dp(12), dp(12)));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12dp at density 1.5 is 18 px, and 8dp at density 1.75 is 14
        // px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public View getView() {
        return this;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // Setting a subtitle always shows it, even when it is empty.
        subtitleView.setVisibility(VISIBLE);
    }

    public void setSubtitleVisibility(boolean visible) {
        subtitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIcon(String url) {
        // Glide loads the image asynchronously; the icon changes only when the image arrives.
        Glide.with(getContext()).load(url).into(iconView);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * Tints the icon; 0 clears the tint.
     */
    public void setIconColor(int color) {
        if (color == 0) {
            iconView.clearColorFilter();
        } else {
            // SRC_ATOP keeps the icon's shape and transparency but paints it in the given colour.
            iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setIconUserAvailabilityVisibility(boolean visible) {
        userAvailabilityView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getUserAvailabilityView() {
        return userAvailabilityView;
    }

    /**
     * A tap on the header hands the listener this header as anchor, with the items it holds.
     */
    public void setUserAvailability(final UserAvailability availability) {
        // Replaces any earlier click listener on the header; v is this header.
        setOnClickListener(v -> availability.onHeaderClicked(v, items));
    }
}
