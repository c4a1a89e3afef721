package app.wall2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.HeaderProfileBinding;
import app.postedit.ProfileViewHolder;
import app.response.UserProfile;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import feeditem.Comment2;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Profile wall: the cropped photo handed to the wall's list goes to the profile header, which uploads it.
@RunWith(RobolectricTestRunner.class)
public class PostViewHoldersTest {

    @After
    public void close() {
        UserSession.clearInstance();
    }

    @Test
    public void croppedProfilePhotoIsUploaded() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserSession user = new Gson().fromJson("{\"id\":\"7\"}", UserSession.class);
        UserSession.restore(SecureCacheDatabase.getInstance(activity), user);
        ArrayList<Comment2> items = new ArrayList<>();
        items.add(new Comment2(15, new Gson().fromJson("{\"id\":\"7\"}", UserProfile.class), null));
        PostViewHolders adapter = new PostViewHolders(activity, new WallFragment(), activity, items, true, user,
                null, null, null, false);
        // The header's layout stops at a hidden service name (FollowProfileView), so its binding is made here.
        Constructor<?> binding = HeaderProfileBinding.class.getDeclaredConstructors()[0];
        binding.setAccessible(true);
        Object[] views = new Object[binding.getParameterCount()];
        views[0] = new LinearLayout(activity);
        adapter.onBindViewHolder(new ProfileViewHolder((HeaderProfileBinding) binding.newInstance(views)), 0);

        // As StoryWallPresenter.onDocumentReady hands on the cropped file.
        adapter.setFileUri(Uri.fromFile(new File(activity.getCacheDir(), "crop.png")));

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
