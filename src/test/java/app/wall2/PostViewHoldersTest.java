package app.wall2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.response.UserProfile;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import feeditem.FeedItem;
import java.io.File;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import strings.StringDecoder;

// Profile wall: the own wall's header is drawn with its photo control; the cropped photo handed to
// the wall's list goes to the profile header, which uploads it.
@RunWith(RobolectricTestRunner.class)
public class PostViewHoldersTest {

    private View header;

    @After
    public void close() {
        UserSession.clearInstance();
    }

    /** The own wall's list as StoryWallPresenter builds it, with its header row bound. */
    private PostViewHolders boundHeader(AppCompatActivity activity) throws Exception {
        UserSession user = new Gson().fromJson("{\"id\":\"7\"}", UserSession.class);
        UserSession.restore(SecureCacheDatabase.getInstance(activity), user);
        ArrayList<FeedItem> items = new ArrayList<>();
        items.add(new FeedItem(15, new Gson().fromJson("{\"id\":\"7\",\"can_change_photo\":1}", UserProfile.class), null));
        PostViewHolders adapter = new PostViewHolders(activity, new WallFragment(), activity, items, true, user,
                null, null, null, false);
        // The header's views ask for their inflater under hidden service names.
        for (long name : new long[]{-219977584710374L, -177036501684966L, -177302789657318L, -177465998414566L, -177371509134054L}) {
            ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService(StringDecoder.decode(name), LayoutInflater.from(activity));
        }
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new LinearLayout(activity), 15);
        adapter.onBindViewHolder(holder, 0);
        header = holder.itemView;
        return adapter;
    }

    @Test
    public void ownWallHeaderIsDrawnWithThePhotoControl() throws Exception {
        boundHeader(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        View photo = header.findViewById(R.id.add_image_profile);
        assertTrue(photo.getVisibility() == View.VISIBLE && photo.hasOnClickListeners());
    }

    @Test
    public void croppedProfilePhotoIsUploaded() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PostViewHolders adapter = boundHeader(activity);

        // As StoryWallPresenter.onDocumentReady hands on the cropped file.
        adapter.setFileUri(Uri.fromFile(new File(activity.getCacheDir(), "crop.png")));

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
