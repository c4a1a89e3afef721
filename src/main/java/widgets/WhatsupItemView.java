package widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.WhatsupItemViewBinding;
import app.cells.CellModels.CellItem;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;

/**
 * One row of the What's Up card: the item's image and title, the group it belongs to, its label,
 * its date and, when it has one, its progress. The row ends with a separator, which the screen
 * hides on the last row of a section.
 */
public class WhatsupItemView extends LinearLayout {

    private final WhatsupItemViewBinding binding;

    public WhatsupItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = WhatsupItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(CellItem item) {
        binding.tvText.setText(item.getTitle());
        // Empty or null values hide their view instead of leaving a blank line; every bind sets
        // visibility both ways, so binding again leaves nothing of the previous item.
        setOptionalText(binding.tvCategoryName, item.getGroupName());
        setOptionalText(binding.tvInfo, item.getLabel());
        setOptionalText(binding.tvTime, item.getDate());
        loadImage(binding.ivImagePot, item.getImage());
        loadImage(binding.ivIconCategory, item.getGroupImage());

        // A percentage of -1 (or any negative value) means the item has no progress to show.
        if (item.getPercent() < 0) {
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setMax(100);
            // Rounded to the nearest whole percent, so 42.5 shows 43; the bar's maximum is 100.
            binding.progressBar.setProgress((int) Math.round(item.getPercent()));
        }
    }

    private static void setOptionalText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private void loadImage(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Loads through the application context so the request is not tied to this view's
            // activity; the path goes through ImageUrlBuilder first.
            ImageLoader.with(getContext().getApplicationContext())
                    .load(ImageUrlBuilder.build(path, null))
                    .into(view);
        }
    }
}
