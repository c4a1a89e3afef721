package helpers;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap for use as a background: the image is scaled down, box-blurred a few times
 * (close to a gaussian blur) and returned at that reduced size, to be stretched when drawn.
 */
public final class BlurUtils {
    private static final float SCALE = 0.25f;
    private static final int RADIUS = 6;
    private static final int PASSES = 3;

    private BlurUtils() {
    }

    public static Bitmap blur(Context context, Bitmap source) {
        // SCALE shrinks each side to a quarter, so a 1080x1920 source becomes 270x480. Math.max
        // keeps a side of 1 pixel from rounding to 0, which createScaledBitmap would reject.
        int width = Math.max(1, Math.round(source.getWidth() * SCALE));
        int height = Math.max(1, Math.round(source.getHeight() * SCALE));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows into buffer, then columns back into pixels, so pixels holds the
        // result after every pass and can be written out.
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box blur pass along rows (horizontal) or columns, from source into target.
     */
    private static void boxBlur(int[] source, int[] target, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // Near an edge the window is clipped and count shrinks. At i = 0 it averages 7
                // pixels (0 to 6) instead of 13, so edges don't darken.
                int from = Math.max(0, i - RADIUS);
                int to = Math.min(length - 1, i + RADIUS);
                for (int k = from; k <= to; k++) {
                    int color = source[horizontal ? line * width + k : k * width + line];
                    // An unsigned shift, so that alpha above 127 is not sign-extended.
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    count++;
                }
                target[horizontal ? line * width + i : i * width + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
