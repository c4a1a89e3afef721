package app.ui.cropper;

import static com.valtevel.woworker.ui.wall.WallServer.d;
import static com.valtevel.woworker.ui.wall.WallServer.ok;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.wall.WallServer;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

// Cropper: the round crop (the profile photo) loads the profile frames and shows one overlay per frame.
@RunWith(RobolectricTestRunner.class)
public class CropperPresenterTest {

    /**
     * The only canned reply: a frames list with a single frame named Gold.
     */
    @Rule
    public final WallServer server = new WallServer(Map.of("/api/profile_frames",
            ok(-140988841169638L, "{\"" + d(-141027495875302L) + "\":[{\"name\":\"Gold\",\"empty_frame\":1}]}")));

    @Test
    public void roundCropShowsTheLoadedFrames() throws Exception {
        // Extras as startFromFragment puts them for the profile photo: 1:1 and round.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropperActivity.class)
                .putExtra(d(-501276467761894L), 1).putExtra(d(-501332302336742L), 1)
                .putExtra(d(-501388136911590L), true);
        // Built but not yet set up, so the inflater can be registered on the base context before
        // onCreate inflates the frame views.
        ActivityController<CropperActivity> controller = Robolectric.buildActivity(CropperActivity.class, intent);
        // The frame view asks for its inflater under a hidden service name.
        ((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext()))
                .setSystemService(d(-224388516123366L), LayoutInflater.from(controller.get()));
        ViewGroup overlays = controller.setup().get().findViewById(R.id.overlay_container);
        // Lets the frames request through and waits until at least one overlay has been added.
        server.take("/api/profile_frames", () -> overlays.getChildCount() > 0);
        // One frame in the reply must give exactly one overlay, not one per load.
        assertEquals(1, overlays.getChildCount());
        assertEquals("Gold", ((TextView) overlays.getChildAt(0).findViewById(R.id.frame_name)).getText().toString());
    }
}
