package maps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Preview of a place with known coordinates inside a location card: a pin, the place's title and
 * its coordinates. A tap opens the place in a maps app.
 */
public class MapPreviewView extends LinearLayout {

    /** Mode that makes the preview take the whole width of its container. */
    public static final int MODE_FULL_WIDTH = 1;

    private final String title;
    private final String latitude;
    private final String longitude;

    /**
     * Any mode other than MODE_FULL_WIDTH wraps the width to the content.
     */
    public MapPreviewView(Context context, int mode, String title, String latitude, String longitude) {
        super(context);
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 8dp in pixels, for example 24 px at density 3. It is also reused as the gap between the
        // pin and the texts.
        int padding = Math.round(8 * density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new ViewGroup.LayoutParams(
                mode == MODE_FULL_WIDTH ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView pin = new ImageView(context);
        pin.setImageResource(R.drawable.wallcell_icon_event_location);
        // SRC_ATOP tints only the pin's opaque pixels with the primary colour and keeps its
        // transparent shape.
        pin.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        int pinSize = Math.round(24 * density);
        addView(pin, new LayoutParams(pinSize, pinSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // A width of 0 with weight 1 lets the texts take whatever the row has left after the pin.
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textsParams.leftMargin = padding;
        addView(texts, textsParams);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setText(title);
        texts.addView(titleView);

        TextView coordinatesView = new TextView(context);
        coordinatesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The coordinates are shown exactly as given, so a null coordinate appears as "null".
        coordinatesView.setText(latitude + ", " + longitude);
        texts.addView(coordinatesView);

        setOnClickListener(v -> openMap());
    }

    private void openMap() {
        String point = latitude + "," + longitude;
        // This builds the same geo uri as LocationMapView, for example
        // geo:40.4,-3.7?q=40.4,-3.7(Main%20Hall).
        String query = "geo:" + point + "?q=" + point + "(" + (title == null ? "" : Uri.encode(title)) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
        // getContext() need not be an Activity. Starting an activity from another kind of context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No maps app: the preview stays a plain label.
        }
    }
}
