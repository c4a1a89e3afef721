/*
 * Shows a cell's text on a tinted background with an optional badge beside it. bind fills the text
 * from a CellItem, then sets up the badge from the item's CellBorder. The border decides whether
 * the badge shows as a small dot, as a labelled badge, or not at all.
 */
package app.view.calendar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;

import app.binding.BadgeLayoutBinding;
import app.cell.CellBorder;
import app.cell.CellItem;
import strings.StringDecoder;
import app.util.DeviceInfo;

public class StatusBadgeLayout extends LinearLayout {

    private BadgeLayoutBinding binding;

    public StatusBadgeLayout(Context context) {
        super(context);
        init();
    }

    private void bindBadge(CellBorder cellBorder) {
        if (cellBorder != null) {
            // A non-zero getStrokeWidth value shows the badge and also serves as its background
            // tint. Without a label, the badge becomes a 5 dp square holding a decoded fixed text.
            if (cellBorder.getStrokeWidth() != 0 && cellBorder.getLabel() == null) {
                binding.badge.setVisibility(View.VISIBLE);
                binding.badge.setText(StringDecoder.decode(-223705616323302L));
                binding.badge.getLayoutParams().width = DeviceInfo.dpToPx(5);
                binding.badge.getLayoutParams().height = DeviceInfo.dpToPx(5);
                binding.badge.getBackground().setColorFilter(cellBorder.getStrokeWidth(), PorterDuff.Mode.SRC_ATOP);
            } else if (cellBorder.getStrokeWidth() != 0 && cellBorder.getLabel() != null) {
                binding.badge.setVisibility(View.VISIBLE);
                binding.badge.getBackground().setColorFilter(cellBorder.getStrokeWidth(), PorterDuff.Mode.SRC_ATOP);
                binding.badge.setText(cellBorder.getLabel());
                binding.badge.setTextColor(cellBorder.getStrokeColor());
            } else {
                // A zero value hides the badge with GONE so it takes no space, as does a null
                // border.
                binding.badge.setVisibility(View.GONE);
            }
        } else {
            binding.badge.setVisibility(View.GONE);
        }
    }

    private void bindText(CellItem cellItem) {
        binding.text.setText(cellItem.getText());
        binding.text.setTextColor(cellItem.getTextColor());
        binding.text.getBackground().setColorFilter(cellItem.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-223636896846566L));
        binding = BadgeLayoutBinding.inflate(inflater, this, true);
        // Both text views auto-size between 12sp and 16sp in 1sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.text,
                12,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.badge,
                12,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP);
    }

    public void bind(CellItem cellItem) {
        bindText(cellItem);
        bindBadge(cellItem.getBorder());
    }
}
