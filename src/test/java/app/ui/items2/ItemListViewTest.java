package app.ui.items2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.LayoutInflater;

import app.base.BaseActivity;
import app.binding.HeaderProfileBinding;
import app.postedit.ProfileViewHolder;
import app.response.UserProfile;
import app.response.UserSession;
import com.google.gson.Gson;
import com.valtevel.woworker.ui.wall.WallServer;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

// Profile boxes: the skills box opens the skills list (mode 1), the followers box the followers dialog.
@RunWith(RobolectricTestRunner.class)
public class ItemListViewTest {

    /**
     * No canned replies; requests made here are answered with errors.
     */
    @Rule
    public final WallServer server = new WallServer(Map.of());

    @Test
    public void skillsBoxOpensSkillsAndFollowersBoxTheFollowers() throws Exception {
        BaseActivity activity = WallServer.open(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));
        // The header, the row and its boxes ask for their inflater under hidden service names.
        for (long name : new long[]{-219977584710374L, -177036501684966L, -177302789657318L}) {
            ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService(WallServer.d(name), LayoutInflater.from(activity));
        }
        ProfileViewHolder holder = new ProfileViewHolder(HeaderProfileBinding.inflate(LayoutInflater.from(activity), null, false));
        List<Object> modes = new ArrayList<>();
        // The navigator is a dynamic proxy that records every setMode argument and returns null
        // for every call. A navigator method with a primitive return type would fail when unboxing
        // that null.
        holder.init(activity, (ProfileViewHolder.ProfileNavigator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProfileViewHolder.ProfileNavigator.class}, (p, m, a) -> {
                    if (m.getName().equals("setMode")) modes.add(a[0]);
                    return null;
                }),
                false, activity, null);
        UserProfile profile = new Gson().fromJson("{\"id\":\"7\",\"num_follows_me\":3,\"num_follow\":2}", UserProfile.class);
        holder.setEmployee(profile);
        ItemListView boxes = new ItemListView(activity, profile, new Gson().fromJson("{\"id\":\"7\",\"external_id\":\"\","
                + "\"company\":{\"skills_enabled\":1,\"personal_wall_enabled\":1}}", UserSession.class), holder);

        // The first box records mode 1.
        boxes.findViewById(100).performClick();
        assertEquals(List.of(1), modes);
        // The second box opens a dialog rather than a mode, so the modes list still holds only the
        // 1.
        boxes.findViewById(102).performClick();
        assertEquals(List.of(1), modes);
        // The followers dialog asks for the list; its error answer is let in within the test.
        int[] idled = {0};
        // The condition turns true when the counter reads 5, so the wait ends on the sixth check.
        server.take("/api/follows", () -> idled[0]++ == 5);
    }
}
