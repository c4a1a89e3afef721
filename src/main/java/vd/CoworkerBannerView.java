package vd;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.util.DeviceInfo;
import app.util.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A scrollable strip with the avatar of each coworker of a meeting room. Each avatar carries its
 * coworker as the view tag, so the click listener can tell which one was tapped.
 */
public class CoworkerBannerView extends HorizontalScrollView {

    private final LinearLayout row;
    /**
     * Read when setCoworkers runs, so set it first; avatars made earlier keep the listener they
     * were given.
     */
    private View.OnClickListener clickListener;

    public CoworkerBannerView(Context context) {
        super(context);
        // Other views are laid out relative to the banner, so it needs an id.
        setId(View.generateViewId());
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(DeviceInfo.dpToPx(8), DeviceInfo.dpToPx(4), DeviceInfo.dpToPx(8), DeviceInfo.dpToPx(4));
        addView(row);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces the avatars. The avatars answer taps only when showJoin is set.
     */
    public void setCoworkers(ArrayList<Coworker> coworkers, boolean showJoin) {
        row.removeAllViews();
        // A null list leaves the banner empty, the same as an empty list.
        if (coworkers == null) {
            return;
        }
        // Each avatar is 40 dp with 4 dp on each side, so it takes 48 dp of the row.
        int size = DeviceInfo.dpToPx(40);
        int margin = DeviceInfo.dpToPx(4);
        for (Coworker coworker : coworkers) {
            CircleImageView avatar = new CircleImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            avatar.setLayoutParams(params);
            ImageLoader.with(getContext().getApplicationContext()).load(coworker.getImage()).into(avatar);
            avatar.setTag(coworker);
            // Without showJoin the avatars get no listener, so taps on them are not reported.
            if (showJoin) {
                avatar.setOnClickListener(clickListener);
            }
            row.addView(avatar);
        }
    }
}
