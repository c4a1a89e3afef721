package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.biometric.BiometricActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBiometricManager;

import app.base.BaseActivity;
import app.chat2.OutgoingMessage;
import app.navigation.NavigationAction;
import app.navigation.NavigationHost;
import app.response.HomeData;
import app.response.UserSession;
import app.util.ResponseParser;
import app.workhours.dialog.WorkingHoursListener;
import header.RoomHeaderView;
import strings.StringDecoder;

/** The home screen's lock: only a passed check (BiometricActivity's result 136) reaches the presenter. */
@RunWith(RobolectricTestRunner.class)
public class HomeBiometricTest {

    /** The home screen as HomePresenter needs it: a BaseActivity that hosts the navigation. */
    public static class Host extends BaseActivity implements NavigationHost {
        public void openActivity(Class<?> cls, Bundle bundle) { }
        public OutgoingMessage getOutgoingMessage() { return null; }
        public void showFragment(Fragment fragment) { }
        public ActionBar getAppBar() { return null; }
        public void setTitle2(String title) { }
        public View.OnClickListener getItemClickListener(CompanyArea companyArea) { return null; }
        public void showLoading() { }
        public void goBack() { }
        public boolean shouldShowBackButton() { return false; }
        public String getScreenTitle() { return null; }
        public void performNavigation(NavigationAction action) { }
        public void refreshView() { }
        public WorkingHoursListener getDetailsModel() { return null; }
        public RoomHeaderView getHeaderView() { return null; }
        public Activity getContext() { return this; }
        public RoomHeaderView.UserAvailability getUserAvailability() { return null; }
    }

    private final List<String> calls = new ArrayList<>();

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @Test
    public void passedCheckReachesOnBiometricSuccessAndACancelledOneDoesNot() throws Exception {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        HomePresenter presenter = new HomePresenter((MainView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainView.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    if (m.getName().equals("getContext") || m.getName().equals("getActivity")) return activity;
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        Bundle extras = new Bundle();
        extras.putBoolean("login", true);
        presenter.handleDeepLink(extras, null, null);
        presenter.showBiometricResult(new HomeData(), false);
        UserSession user = ResponseParser.parseUserSession("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\""
                + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\",\"name\":\"Ana\",\"company\":"
                + "{\"color\":\"#112233\",\"second_color\":\"#112233\",\"third_color\":\"#112233\"}}}");

        for (int resultCode : new int[]{Activity.RESULT_CANCELED, 136}) {
            presenter.showUserProfile(user);
            IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(BiometricActivity.class.getName(), check.intent.getComponent().getClassName());
            calls.clear();
            shadowOf(activity).receiveResult(check.intent, resultCode, null);
            // onBiometricSuccess checks the loaded home data against the screen again.
            assertEquals(resultCode == 136, calls.contains("isBiometricAllowed"));
        }
        UserSession.clear();
    }
}
