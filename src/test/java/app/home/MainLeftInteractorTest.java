package app.home;

import static org.junit.Assert.assertTrue;

import com.valtevel.woworker.ui.wall.WallServer;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseActivity;
import app.request.ActionRequest;

// Opening an area's details asks for its list even when no paging settings are cached.
@RunWith(RobolectricTestRunner.class)
public class MainLeftInteractorTest {

    @Rule
    public final WallServer server = new WallServer(Map.of());

    @Test
    public void areaDetailsAreRequestedWithoutCachedPagingSettings() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        boolean[] done = {false};
        MainLeftInteractor interactor = new MainLeftInteractor(activity);
        interactor.attachView((MainLeftView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainLeftView.class}, (p, m, a) -> {
                    done[0] |= m.getName().equals("finishLoading");
                    return m.getReturnType() == boolean.class ? false : null;
                }));

        interactor.requestAreaWithSettings(new ActionRequest("42", "3"));

        assertTrue(server.take("/api/public_login", () -> done[0]).contains("\"areaId\":\"42\""));
    }
}
