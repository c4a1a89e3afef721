package documents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.util.DeviceInfo;

/**
 * One attached document in a list: its type icon and its title. When it is openable, a tap opens
 * the document's URL.
 */
public class DocumentItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    public DocumentItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is a fixed 32 dp square; the title gets the rest of the width and is cut to one
        // line.
        addView(iconView, new LayoutParams(DeviceInfo.dpToPx(32), DeviceInfo.dpToPx(32)));
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.setMargins(DeviceInfo.dpToPx(8), 0, 0, 0);
        addView(titleView, titleParams);
    }

    public void bind(String url, String iconUrl, String title, boolean openable) {
        titleView.setText(title);
        Glide.with(getContext()).load(iconUrl).into(iconView);
        // An empty URL is never openable, whatever the flag says.
        if (openable && !TextUtils.isEmpty(url)) {
            setOnClickListener(v -> open(url));
        } else {
            setOnClickListener(null);
            // Clearing the listener does not clear clickability. A row bound as openable before
            // would still take taps and show pressed without this.
            setClickable(false);
        }
    }

    private void open(String url) {
        try {
            // ActivityNotFoundException comes when no installed app handles a view intent for this
            // URI.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // No app can show this document.
        }
    }
}
