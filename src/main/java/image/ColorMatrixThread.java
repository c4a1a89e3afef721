/*
 * Redraws a source bitmap through a brightness and contrast color matrix on a background thread
 * and shows the result in an ImageView. setBrightnessContrast builds the filter and raises a
 * volatile flag. run polls that flag, draws the source into one reused output bitmap, and posts
 * the image update through a Handler, so setImageBitmap runs on the thread that built this object.
 * Start the thread once and interrupt it to stop it.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Hilo para modificar el brillo y contraste de la imagen.
 */
public class ColorMatrixThread extends Thread {

    private final ImageView imageView;
    private final Bitmap source;
    private final Bitmap output;
    private final Canvas canvas;

    private Handler handler;

    private ColorMatrix colorMatrix;
    private ColorMatrixColorFilter colorFilter;

    private final Paint paint;

    private volatile boolean running = false;

    public ColorMatrixThread(ImageView imageView, Bitmap input) {
        this.imageView = imageView;
        source = input;
        // The output bitmap has the input's size and config and is redrawn on every update, so the
        // ImageView keeps showing this same bitmap object.
        output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
        canvas = new Canvas(output);
        paint = new Paint();
        // The no-argument Handler binds to the constructing thread's Looper, so this object must
        // be created on a thread that has one, normally the UI thread.
        handler = new Handler();
    }

    private void updateImage() {
        imageView.setImageBitmap(output);
    }

    public void setBrightnessContrast(int brightness, float contrast) {
        // Each RGB channel becomes contrast × value + brightness, clamped to 0–255, and alpha
        // passes through unchanged; for example, contrast 1.5 and brightness 20 turn a red value
        // of 100 into 170.
        colorMatrix = new ColorMatrix(new float[] {
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0});
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);

        // Setting running lets the loop redraw once; the loop clears it before redrawing.
        running = true;
    }

    @Override
    public void run() {
        // The loop spins while idle and exits once the thread is interrupted.
        while (!isInterrupted()) {
            if (running) {
                running = false;
                canvas.drawBitmap(source, 0, 0, paint);
                handler.post(this::updateImage);
            }
        }
    }

    /**
     * Returns the live Paint that carries the current filter, not a copy.
     */
    public Paint getPaint() {
        return paint;
    }
}
