// Stand-in for SimpleCropView's CropImageView (not served here): an ImageView that shows a picture with a crop frame the user can move and resize, rotates it, crops it and saves bitmaps.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The frame is kept as fractions of the shown picture (0..1 on each side), so the same frame
 * applies to the picture at any resolution. Loading, cropping and saving run off the main thread;
 * their callbacks run on it.
 */
public class CropImageView extends ImageView {

    /** How the frame may be shaped; FREE lets each side move on its own. */
    public enum CropMode {
        /**
         * FREE is the only mode in this stub, unlike SimpleCropView, which also offers fixed
         * ratios, square and circle frames.
         */
        FREE
    }

    /** Rotations the view can apply; negative values turn counter-clockwise. */
    public enum RotateDegrees {
        /**
         * Only counter-clockwise turns exist in this stub; SimpleCropView also has ROTATE_90D,
         * ROTATE_180D and ROTATE_270D.
         */
        ROTATE_M90D(-90),
        ROTATE_M180D(-180),
        ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int LOAD_MAX_SIDE = 2048;
    private static final int THUMBNAIL_MAX_SIDE = 1024;
    private static final int CROP_MAX_SIDE = 4096;
    private static final float MIN_FRAME_FRACTION = 0.05f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();

    private CropMode cropMode = CropMode.FREE;
    private Bitmap source;
    private int rotation;
    private final RectF frame = new RectF(0f, 0f, 1f, 1f);

    private float touchSlop;
    private int dragMode = DRAG_NONE;
    private float lastX;
    private float lastY;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT = 2;
    private static final int DRAG_TOP = 4;
    private static final int DRAG_RIGHT = 8;
    private static final int DRAG_BOTTOM = 16;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        overlayPaint.setColor(0x99000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    /** Turns the shown picture; the frame goes back to the whole picture. */
    public void rotateImage(RotateDegrees degrees) {
        rotation = ((rotation + degrees.getValue()) % 360 + 360) % 360;
        if (source != null) {
            source = rotate(source, degrees.getValue());
            showBitmap(source);
        }
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(sourceUri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    /** Loads a picture into the view. */
    public class LoadRequest {
        private final Uri uri;
        private RectF initialFrame;
        private boolean useThumbnail;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** The frame to start with, in fractions of the picture; null means the whole picture. */
        public LoadRequest initialFrameRect(RectF initialFrame) {
            this.initialFrame = initialFrame;
            return this;
        }

        /** Loads a smaller copy of the picture, enough for the screen. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            this.useThumbnail = useThumbnail;
            return this;
        }

        public void execute(LoadCallback callback) {
            final int maxSide = useThumbnail ? THUMBNAIL_MAX_SIDE : LOAD_MAX_SIDE;
            final RectF startFrame = initialFrame;
            background(() -> {
                try {
                    Bitmap bitmap = decode(getContext().getContentResolver(), uri, maxSide);
                    mainHandler.post(() -> {
                        rotation = 0;
                        source = bitmap;
                        showBitmap(bitmap);
                        if (startFrame != null) {
                            setFrame(startFrame);
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    });
                } catch (Exception e) {
                    postError(callback, e);
                }
            });
        }
    }

    /** Cuts the framed part out of the picture, read again from its source at full size. */
    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(CropCallback callback) {
            final RectF cropFrame = new RectF(frame);
            final int turned = rotation;
            final Bitmap shown = source;
            background(() -> {
                try {
                    Bitmap picture;
                    if (uri != null) {
                        picture = rotate(decode(getContext().getContentResolver(), uri, CROP_MAX_SIDE), turned);
                    } else if (shown != null) {
                        picture = shown;
                    } else {
                        throw new IllegalStateException("No image to crop");
                    }
                    Bitmap cropped = cut(picture, cropFrame);
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onSuccess(cropped);
                        }
                    });
                } catch (Exception e) {
                    postError(callback, e);
                }
            });
        }
    }

    /** Writes a bitmap to a content or file uri: PNG when the uri names a .png file, JPEG otherwise. */
    public class SaveRequest {
        private final Bitmap bitmap;

        SaveRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void execute(Uri saveUri, SaveCallback callback) {
            background(() -> {
                try {
                    if (bitmap == null || saveUri == null) {
                        throw new IllegalArgumentException("Nothing to save or nowhere to save it");
                    }
                    String path = saveUri.getPath();
                    Bitmap.CompressFormat format = path != null && path.toLowerCase().endsWith(".png")
                            ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                        if (out == null || !bitmap.compress(format, 100, out)) {
                            throw new IOException("Could not write " + saveUri);
                        }
                    }
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onSuccess(saveUri);
                        }
                    });
                } catch (Exception e) {
                    postError(callback, e);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF image = imageRect();
        if (image == null) {
            return;
        }
        RectF box = frameOnScreen(image);
        canvas.drawRect(image.left, image.top, image.right, box.top, overlayPaint);
        canvas.drawRect(image.left, box.bottom, image.right, image.bottom, overlayPaint);
        canvas.drawRect(image.left, box.top, box.left, box.bottom, overlayPaint);
        canvas.drawRect(box.right, box.top, image.right, box.bottom, overlayPaint);
        canvas.drawRect(box, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF image = imageRect();
        if (image == null || image.width() <= 0 || image.height() <= 0) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = dragModeAt(frameOnScreen(image), x, y);
                lastX = x;
                lastY = y;
                if (dragMode != DRAG_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    return false;
                }
                moveFrame((x - lastX) / image.width(), (y - lastY) / image.height());
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragMode != DRAG_NONE;
                dragMode = DRAG_NONE;
                return handled;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int dragModeAt(RectF box, float x, float y) {
        int mode = DRAG_NONE;
        boolean withinY = y >= box.top - touchSlop && y <= box.bottom + touchSlop;
        boolean withinX = x >= box.left - touchSlop && x <= box.right + touchSlop;
        if (withinY && Math.abs(x - box.left) <= touchSlop) {
            mode |= DRAG_LEFT;
        } else if (withinY && Math.abs(x - box.right) <= touchSlop) {
            mode |= DRAG_RIGHT;
        }
        if (withinX && Math.abs(y - box.top) <= touchSlop) {
            mode |= DRAG_TOP;
        } else if (withinX && Math.abs(y - box.bottom) <= touchSlop) {
            mode |= DRAG_BOTTOM;
        }
        if (mode == DRAG_NONE && box.contains(x, y)) {
            mode = DRAG_MOVE;
        }
        return mode;
    }

    private void moveFrame(float dx, float dy) {
        if (dragMode == DRAG_MOVE) {
            dx = Math.max(-frame.left, Math.min(dx, 1f - frame.right));
            dy = Math.max(-frame.top, Math.min(dy, 1f - frame.bottom));
            frame.offset(dx, dy);
            return;
        }
        if ((dragMode & DRAG_LEFT) != 0) {
            frame.left = clamp(frame.left + dx, 0f, frame.right - MIN_FRAME_FRACTION);
        }
        if ((dragMode & DRAG_RIGHT) != 0) {
            frame.right = clamp(frame.right + dx, frame.left + MIN_FRAME_FRACTION, 1f);
        }
        if ((dragMode & DRAG_TOP) != 0) {
            frame.top = clamp(frame.top + dy, 0f, frame.bottom - MIN_FRAME_FRACTION);
        }
        if ((dragMode & DRAG_BOTTOM) != 0) {
            frame.bottom = clamp(frame.bottom + dy, frame.top + MIN_FRAME_FRACTION, 1f);
        }
    }

    private void setFrame(RectF fractions) {
        frame.set(clamp(fractions.left, 0f, 1f), clamp(fractions.top, 0f, 1f),
                clamp(fractions.right, 0f, 1f), clamp(fractions.bottom, 0f, 1f));
        if (frame.width() < MIN_FRAME_FRACTION || frame.height() < MIN_FRAME_FRACTION) {
            frame.set(0f, 0f, 1f, 1f);
        }
        invalidate();
    }

    private void showBitmap(Bitmap bitmap) {
        frame.set(0f, 0f, 1f, 1f);
        setImageBitmap(bitmap);
    }

    /** Where the picture lies on screen, or null when there is none. */
    private RectF imageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    private RectF frameOnScreen(RectF image) {
        return new RectF(
                image.left + frame.left * image.width(),
                image.top + frame.top * image.height(),
                image.left + frame.right * image.width(),
                image.top + frame.bottom * image.height());
    }

    private void background(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    private void postError(com.isseiaoki.simplecropview.callback.Callback callback, Exception e) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onError(e);
            }
        });
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static Bitmap cut(Bitmap picture, RectF fractions) {
        int left = Math.round(fractions.left * picture.getWidth());
        int top = Math.round(fractions.top * picture.getHeight());
        int width = Math.max(1, Math.min(picture.getWidth() - left, Math.round(fractions.width() * picture.getWidth())));
        int height = Math.max(1, Math.min(picture.getHeight() - top, Math.round(fractions.height() * picture.getHeight())));
        return Bitmap.createBitmap(picture, left, top, width, height);
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Reads a picture, scaled down by powers of two until its longer side fits maxSide. */
    private static Bitmap decode(ContentResolver resolver, Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        }
    }
}
