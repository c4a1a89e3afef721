package app.ui.cropper;

import android.content.Intent;
import android.net.Uri;

import app.remote.calls.ProfileFrameLoader;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import profileview.ProfileFrameView;
import strings.StringDecoder;

/**
 * Sets up the cropper from its launch intent: the crop area gets the requested proportions and
 * the image to crop is loaded into it. The screen is launched either from an activity or from a
 * fragment, each with its own extra keys, so both are read. A round crop (the profile photo) also
 * loads the profile frames and shows each as an overlay.
 */
public class CropperPresenter implements ProfileFrameLoader.ProfileFrameCallback {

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
        UserSession session = UserSession.getCurrent(view.getContext());
        if (session != null && (data.getBooleanExtra(StringDecoder.decode(-501212043252454L), false)
                || data.getBooleanExtra(StringDecoder.decode(-501388136911590L), false))) {
            view.showProgressOverlay();
            ProfileFrameLoader.load(UrlBuilder.buildLoadUrl(session.getSessionId(),
                    DeviceInfo.getDeviceId(view.getContext()), DeviceInfo.getAppVersion(view.getContext())), this);
        }
    }

    @Override
    public void onProfileFrames(ArrayList<ProfileFrame> frames) {
        view.finishLoading();
        for (ProfileFrame frame : frames) {
            view.addOverlay(new ProfileFrameView(view.getActivity(), frame));
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        view.finishLoading();
        view.errorService(exception);
    }
}
