package app.ui.cropper;

import android.content.Intent;
import android.net.Uri;

import strings.StringDecoder;

/**
 * Sets up the cropper from its launch intent: the crop area gets the requested proportions and
 * the image to crop is loaded into it. The screen is launched either from an activity or from a
 * fragment, each with its own extra keys, so both are read.
 */
public class CropperPresenter {

    private final CropperView view;
    private final Uri uri;
    private final int width;
    private final int height;

    public CropperPresenter(CropperView view, Intent intent) {
        this.view = view;
        Intent data = intent != null ? intent : new Intent();
        Uri fromActivity = data.getParcelableExtra(StringDecoder.decode(-501083194233574L));
        this.uri = fromActivity != null ? fromActivity : data.getParcelableExtra(StringDecoder.decode(-501259287892710L));
        this.width = data.hasExtra(StringDecoder.decode(-501100374102758L))
                ? data.getIntExtra(StringDecoder.decode(-501100374102758L), 1)
                : data.getIntExtra(StringDecoder.decode(-501276467761894L), 1);
        this.height = data.hasExtra(StringDecoder.decode(-501156208677606L))
                ? data.getIntExtra(StringDecoder.decode(-501156208677606L), 1)
                : data.getIntExtra(StringDecoder.decode(-501332302336742L), 1);

        view.setImageSize(width, height);
        if (uri != null) {
            view.loadImage(uri);
        }
    }
}
