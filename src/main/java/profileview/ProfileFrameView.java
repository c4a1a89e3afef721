package profileview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ProfileFrameBinding;
import app.util.ImageLoader;

import strings.StringDecoder;

import com.bumptech.glide.request.RequestOptions;

/**
 * Row showing one profile frame's name and image, with a selectable highlighted background.
 */
public class ProfileFrameView extends LinearLayout {

    private ProfileFrame frame;
    private ProfileFrameBinding binding;

    /**
     * The frame is read during construction, so it must be non-null before the view is created.
     */
    public ProfileFrameView(Context context, ProfileFrame frame) {
        super(context);
        this.frame = frame;
        bindFrame();
    }

    private void bindFrame() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-224388516123366L));
        binding = ProfileFrameBinding.inflate(inflater, this, true);

        binding.frameName.setText(frame.getName());

        // Empty frames keep only their name; the image is loaded only for real frames, with a
        // placeholder while it loads.
        if(!frame.isEmptyFrame() && getContext() != null) {
            ImageLoader.with(getContext().getApplicationContext())
                    .load(frame.getUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                    .into(binding.frameImage);
        }

    }

    /**
     * Selected frames get a rounded main-color background; deselecting replaces it with plain
     * black.
     */
    public void setFrameSelected(boolean isSelected) {
        if(isSelected) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(AppUtils.primaryColor);
            // Eight values give an 8px radius to both axes of all four corners.
            gradientDrawable.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});
            binding.frameContainer.setBackground(gradientDrawable);
        } else {
            binding.frameContainer.setBackgroundColor(getContext().getResources().getColor(R.color.colorBlack));
        }
    }
}
