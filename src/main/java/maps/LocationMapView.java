package maps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.cell.BaseCell;

/**
 * Place of an event with known coordinates: its title, and a tap opens it in a maps app.
 */
public class LocationMapView extends BaseCell {

    private final Activity activity;
    private final String title;
    private final String latitude;
    private final String longitude;

    /**
     * An icon of 0 leaves the cell without icon.
     */
    public LocationMapView(Activity activity, int iconResId, String title, String latitude, String longitude) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        if (iconResId != 0) {
            setIcon(iconResId);
        }
        setText(title);
        setupClickListener();
    }

    @Override
    protected void setupClickListener() {
        setOnClickListener(v -> openMap());
    }

    private void openMap() {
        String point = latitude + "," + longitude;
        // With latitude "40.4", longitude "-3.7" and title "Main Hall", this gives
        // geo:40.4,-3.7?q=40.4,-3.7(Main%20Hall). The title is encoded; a null title gives an
        // empty label.
        String query = "geo:" + point + "?q=" + point + "(" + (title == null ? "" : Uri.encode(title)) + ")";
        try {
            // This starts from an Activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(query)));
        } catch (ActivityNotFoundException e) {
            // No maps app: the cell stays a plain label.
        }
    }
}
