package com.valtevel.woworker.ui.settings_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.NotificationType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.NotificationSettings;
import app.response.UserSession;
import app.util.ResponseParser;
import strings.StringDecoder;

/** Notification settings: general or area mode, parent blocking, and confirming muted/disabled levels. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationsPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    private Object[] lastArgs;
    /**
     * Every view call except getContext is recorded, and only the last call's arguments are kept.
     * Each lastArgs assertion therefore describes the most recent call only.
     */
    private final SettingsNotificationsView view = (SettingsNotificationsView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SettingsNotificationsView.class}, (p, m, a) -> {
                if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                calls.add(m.getName());
                lastArgs = a;
                return null;
            });

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    /**
     * Built through Gson so the three fields are set without setters. The tests pass only 0 or 1
     * for the two flags.
     */
    private static NotificationType type(int type, int disabled, int muted) {
        return new Gson().fromJson("{\"type\":" + type + ",\"disabled\":" + disabled + ",\"muted\":" + muted + "}", NotificationType.class);
    }

    /**
     * Two entries. The first is the given area, with general type 0 and no types. The second is a
     * fixed area carrying parentGeneral and one type 4, and its disabled flag is what the area
     * tests vary.
     */
    private static NotificationSettings settings(String area, String parentGeneral) throws Exception {
        return ResponseParser.parseNotificationSettings("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\""
                + d(-135289419567846L) + "\":[{\"area_id\":\"" + area + "\",\"general_option\":{\"type\":0},\"types\":[]},"
                + "{\"area_id\":\"" + d(-316687363314406L) + "\",\"general_option\":" + parentGeneral + ",\"types\":[{\"type\":4}]}]}");
    }

    private SettingsNotificationsPresenterImpl areaScreen(String area) {
        SettingsNotificationsPresenterImpl presenter = new SettingsNotificationsPresenterImpl(view,
                new Intent().putExtra(d(-316373830701798L), area));
        // Calls made during construction are dropped, so each test sees only what its own actions
        // cause.
        calls.clear();
        return presenter;
    }

    @Test
    public void withoutAreaTheScreenShowsTheGeneralSettings() throws Exception {
        // A null intent puts the presenter in general mode. Construction shows the message and
        // then the switch, and the switch gets (true, false, false).
        SettingsNotificationsPresenterImpl presenter = new SettingsNotificationsPresenterImpl(view, null);
        assertEquals(List.of("showMessage", "showNotificationsSwitch"), calls);
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(lastArgs));
        NotificationSettings loaded = settings(d(-316683068347110L), "{\"disabled\":1}");
        presenter.onSettingsLoaded(loaded);
        // The first entry itself reaches the view, the same instance, and arguments 2 to 5 are an
        // empty map, true, true, false.
        assertSame(loaded.getSettings().get(0), lastArgs[0]);
        assertEquals(Arrays.asList(new HashMap<>(), true, true, false), Arrays.asList(lastArgs).subList(2, 6));
    }

    @Test
    public void areaSettingsAreBlockedWhenTheGeneralOptionIsDisabled() throws Exception {
        SettingsNotificationsPresenterImpl presenter = areaScreen("9");
        presenter.onSettingsLoaded(settings("9", "{\"disabled\":1}"));
        // In area mode the types map is keyed by type number, here 4, taken from the second entry.
        assertEquals(4, ((NotificationType) ((HashMap<?, ?>) lastArgs[2]).get(4)).getType());
        // Parent disabled=1 gives false, false for arguments 3 and 4; disabled=0 turns argument 3
        // to true.
        assertEquals(Arrays.asList(false, false), Arrays.asList(lastArgs).subList(3, 5));
        presenter.onSettingsLoaded(settings("9", "{\"disabled\":0}"));
        assertEquals(true, lastArgs[3]);
    }

    @Test
    public void mutingUnderAMutedCompanyAsksForConfirmation() {
        NotificationType company = type(0, 0, 1);
        NotificationType item = type(5, 0, 0);
        // Only the company level is muted. The confirmation receives that level, the item and the
        // area id "9".
        areaScreen("9").onMuteUpdated(type(0, 0, 0), company, type(0, 0, 0), item);
        assertEquals(List.of("showDisableConfirmation"), calls);
        assertEquals(Arrays.asList(company, item, "9"), Arrays.asList(lastArgs));
    }

    @Test
    public void enablingAnAreaWhileTheGeneralOptionIsDisabledAsksForConfirmation() {
        NotificationType general = type(0, 1, 0);
        NotificationType item = type(0, 1, 0);
        areaScreen("9").onDisabledUpdated(general, type(0, 0, 0), type(0, 0, 0), item);
        assertEquals(Arrays.asList(general, item, "9"), Arrays.asList(lastArgs));
    }

    @Test
    public void inGeneralModeAnEnabledTypeIsSavedWithoutConfirmation() {
        // A persisted session with id "7" gives the save calls a user to act for.
        new Gson().fromJson("{\"id\":\"7\"}", UserSession.class).persist();
        SettingsNotificationsPresenterImpl presenter = new SettingsNotificationsPresenterImpl(view, null);
        calls.clear();
        presenter.onDisabledUpdated(type(0, 1, 1), type(0, 1, 1), type(0, 1, 1), type(5, 0, 0));
        presenter.onMuteUpdated(type(0, 0, 1), type(0, 0, 1), type(0, 0, 1), type(0, 0, 0));
        // The outcome of the network call is not under test, so errorService and finishLoading are
        // filtered out and only the two toasts remain.
        assertEquals(List.of("showToast", "showToast"), calls.stream().filter(c -> !c.equals("errorService") && !c.equals("finishLoading")).collect(Collectors.toList()));
    }
}
