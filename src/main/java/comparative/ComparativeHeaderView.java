package comparative;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;

import app.util.DeviceInfo;

/**
 * One person in a vacation comparison: avatar and name over a strip with one cell per day of the
 * period. A cell takes the day's primary colour, with its secondary colour as a lower band.
 */
public class ComparativeHeaderView extends LinearLayout {
    private final ImageView avatarView;
    private final TextView nameView;
    private final LinearLayout daysLayout;

    public ComparativeHeaderView(Context context, ComparativeItem item) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DeviceInfo.dpToPx(8);
        setPadding(padding, padding, padding, padding);

        LinearLayout personLayout = new LinearLayout(context);
        personLayout.setOrientation(HORIZONTAL);
        personLayout.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        personLayout.addView(avatarView, new LayoutParams(DeviceInfo.dpToPx(32), DeviceInfo.dpToPx(32)));
        nameView = new TextView(context);
        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        nameParams.setMargins(padding, 0, 0, 0);
        personLayout.addView(nameView, nameParams);
        addView(personLayout);

        daysLayout = new LinearLayout(context);
        daysLayout.setOrientation(HORIZONTAL);
        LayoutParams daysParams = new LayoutParams(LayoutParams.MATCH_PARENT, DeviceInfo.dpToPx(16));
        daysParams.setMargins(0, DeviceInfo.dpToPx(4), 0, 0);
        addView(daysLayout, daysParams);

        bind(item);
    }

    public void bind(ComparativeItem item) {
        nameView.setText(item.getName());
        if (TextUtils.isEmpty(item.getImage())) {
            Glide.with(getContext()).clear(avatarView);
            avatarView.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(item.getImage()).apply(RequestOptions.circleCropTransform()).into(avatarView);
        }
        daysLayout.removeAllViews();
        if (item.getComparativeDays() == null) {
            return;
        }
        int gap = DeviceInfo.dpToPx(1);
        for (ComparativeDay day : item.getComparativeDays()) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            View primary = new View(getContext());
            primary.setBackgroundColor(parseColor(day.getPrimaryColor()));
            cell.addView(primary, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 2));
            if (!TextUtils.isEmpty(day.getSecondaryColor())) {
                View secondary = new View(getContext());
                secondary.setBackgroundColor(parseColor(day.getSecondaryColor()));
                cell.addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            cellParams.setMargins(gap, 0, gap, 0);
            daysLayout.addView(cell, cellParams);
        }
    }

    /**
     * A missing or unreadable colour leaves the cell light grey.
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.LTGRAY;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.LTGRAY;
        }
    }
}
