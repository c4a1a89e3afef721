package widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.WhatsupHeaderViewBinding;

/**
 * The heading of a section of the What's Up card: the section's icon and its title.
 */
public class WhatsupHeaderView extends LinearLayout {

    private final WhatsupHeaderViewBinding binding;

    public WhatsupHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Attaching to this layout makes the inflated views its children; bind() only sets their
        // content and can be called any number of times.
        binding = WhatsupHeaderViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param iconResId the drawable of the section's icon
     * @param title     the section's title
     */
    public void bind(int iconResId, String title) {
        binding.image.setImageResource(iconResId);
        binding.text.setText(title);
    }
}
