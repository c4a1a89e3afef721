package widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.utils.AppUtils;

import app.util.DeviceInfo;

/**
 * Slide-to-confirm control: a rounded track showing the model's text with a round handle at its
 * start. Dragging the handle to the end of the track runs the success listener once and shows the
 * second text; letting go earlier moves the handle back. refresh() rearms the control.
 */
public class DragView extends FrameLayout {

    /**
     * The text shown while waiting for the drag, the text shown once it succeeded, and the
     * handle's icon.
     */
    public static class Model {
        private final String text;
        private final String successText;
        private final int iconId;

        public Model(String text, String successText, int iconId) {
            this.text = text;
            this.successText = successText;
            this.iconId = iconId;
        }

        public String getText() {
            return text;
        }

        public String getSuccessText() {
            return successText;
        }

        public int getIconId() {
            return iconId;
        }
    }

    public interface OnDragSuccessListener {
        void onDragSuccess();
    }

    /** Share of the free track the handle must pass for the drag to count. */
    private static final float SUCCESS_RATIO = 0.85f;

    private final Model model;
    private final TextView textView;
    private final ImageView handle;
    private OnDragSuccessListener listener;
    private boolean completed = false;
    private float touchOffset;

    public DragView(Context context, Model model) {
        super(context);
        this.model = model;

        int height = DeviceInfo.dpToPx(56);
        int padding = DeviceInfo.dpToPx(4);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setPadding(padding, padding, padding, padding);

        GradientDrawable track = new GradientDrawable();
        track.setColor(AppUtils.primaryColor);
        // A radius of half the height makes both ends of the track fully round.
        track.setCornerRadius(height / 2f);
        setBackground(track);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The handle fills the track's height inside the padding: 56 dp minus 2 × 4 dp gives 48
        // dp.
        int handleSize = height - padding * 2;
        handle = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        handle.setBackground(circle);
        handle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // An icon id of 0 means no icon, leaving the handle a plain white circle.
        if (model.getIconId() != 0) {
            handle.setImageResource(model.getIconId());
        }
        addView(handle, new LayoutParams(handleSize, handleSize, Gravity.START | Gravity.CENTER_VERTICAL));

        // Starts in the same state refresh() restores: handle at the start, waiting text shown.
        refresh();
    }

    public void setOnDragSuccessListener(OnDragSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the handle back at the start and shows the waiting text, so the drag can be done again.
     */
    public void refresh() {
        completed = false;
        // Cancels a running return animation so it cannot move the handle after the reset.
        handle.animate().cancel();
        handle.setTranslationX(0);
        handle.setVisibility(VISIBLE);
        textView.setText(model.getText());
    }

    private float maxTranslation() {
        // How far the handle can move: inner width minus handle width, never below 0, so a view
        // narrower than the handle gives 0.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - handle.getWidth());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After success, or while disabled, no touch is taken until refresh().
        if (completed || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts on the handle starts a drag.
                float handleLeft = getPaddingLeft() + handle.getTranslationX();
                if (event.getX() < handleLeft || event.getX() > handleLeft + handle.getWidth()) {
                    return false;
                }
                // Keeps the finger's distance from the handle's position so the handle does not
                // jump under the finger on the first move.
                touchOffset = event.getX() - handle.getTranslationX();
                // Stops parents such as scrolling lists from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped between 0 and the end of the track.
                float x = Math.min(maxTranslation(), Math.max(0, event.getX() - touchOffset));
                handle.setTranslationX(x);
                // The text fades as the handle covers the track.
                float max = maxTranslation();
                // Example: at 150 of 300 px the text is half transparent; with no free track it
                // stays opaque.
                textView.setAlpha(max > 0 ? 1f - x / max : 1f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                textView.setAlpha(1f);
                // Only a lift can succeed; a cancel always sends the handle back however far it
                // went.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && handle.getTranslationX() >= maxTranslation() * SUCCESS_RATIO) {
                    completed = true;
                    // Snaps to the end so a release past 85 percent still shows the handle at the
                    // end of the track.
                    handle.setTranslationX(maxTranslation());
                    textView.setText(model.getSuccessText());
                    if (listener != null) {
                        listener.onDragSuccess();
                    }
                } else {
                    handle.animate().translationX(0).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
