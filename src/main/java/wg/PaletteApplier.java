package wg;

import android.view.View;

import androidx.palette.graphics.Palette;

/**
 * Colours the panel behind a photo after the photo itself: the dark muted swatch when the palette
 * has one, else the dominant swatch. Without either the panel keeps its colour.
 */
public class PaletteApplier {

    /**
     * palette must not be null; when neither swatch exists the view keeps its current background.
     */
    public void apply(Palette palette, View view) {
        Palette.Swatch swatch = palette.getDarkMutedSwatch();
        if (swatch == null) {
            swatch = palette.getDominantSwatch();
        }
        if (swatch != null) {
            view.setBackgroundColor(swatch.getRgb());
        }
    }
}
