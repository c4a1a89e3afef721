/*
 * A single counter tile inflated from ItemBinding. Its constructor shows the ItemData title in the
 * number text, in the primary color, and the lowercased subtitle in the label. It also sets the
 * view id from the item and attaches the click listener to the whole tile. ItemListView finds
 * tiles again by that id and later changes them through the setters.
 */
package app.ui.items2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.ItemBinding;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class ItemView extends LinearLayout{

    private ItemBinding binding;
    private ItemData item;
    private View.OnClickListener clickListener;
    private Context context;

    public ItemView(Context context, ItemData item, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.item = item;
        this.clickListener = clickListener;
        bindViews();
    }

    private void bindViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-177302789657318L));
        binding = ItemBinding.inflate(inflater, this, true);

        this.setId(item.getId());

        binding.numberText.setTextColor(AppUtils.primaryColor);
        binding.numberText.setText(item.getTitle());
        binding.labelText.setText(item.getSubtitle().toLowerCase());

        this.setOnClickListener(clickListener);
    }

    public void setCornerBackground(final int topLeftRadiusPx, final int topRightRadiusPx, final int bottomRightRadiusPx,
                                    final int bottomLeftRadiusPx, final int bgColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        // GradientDrawable takes eight radii as x,y pairs per corner in the order top-left,
        // top-right, bottom-right, bottom-left, so each radius is repeated to make circular
        // corners.
        gd.setCornerRadii(new float[]{
                topLeftRadiusPx,topLeftRadiusPx,
                topRightRadiusPx,topRightRadiusPx,
                bottomRightRadiusPx, bottomRightRadiusPx,
                bottomLeftRadiusPx, bottomLeftRadiusPx
        });

        binding.boxLayout.setBackground(gd);
    }

    public void setNumberBox(int c) {
        binding.numberText.setText(String.valueOf(c));
    }

    public void setNumberBoxColor(int color) {
        binding.numberText.setTextColor(color);
    }

    /**
     * Lowercases the label, like the constructor, so refreshed labels match newly built ones.
     */
    public void setTextBox(String s) {
        binding.labelText.setText(s.toLowerCase());
    }

    public void setTextBoxColor(String s) {
        binding.labelText.setText(s);
    }

}
