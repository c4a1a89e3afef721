package com.valtevel.woworker.ui.invite_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.create_user.CreateUserActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import app.form.FieldContainer;
import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.ui.createuser.NewUserInfo;
import app.util.ResponseParser;
import strings.StringDecoder;

/** The invitation's users list is filled through CreateUserActivity and sent. */
@RunWith(RobolectricTestRunner.class)
public class InviteUserActivityTest {

    private final MockWebServer server = new MockWebServer();
    private String serverUrl;
    private InviteUserActivity activity;
    private FieldContainer users;

    private static void resetClient() throws Exception {
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null); // built again on the next call, for server.url
    }

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private static FieldContainer find(View view) {
        if (view instanceof FieldContainer && "15165657".equals(((FieldContainer) view).getGenericField().getId())) return (FieldContainer) view;
        FieldContainer found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    @Before
    public void openFromTheMembersScreen() throws Exception {
        serverUrl = System.setProperty("server.url", server.url("/").toString());
        resetClient();
        Context app = RuntimeEnvironment.getApplication();
        UserSession.restore(SecureCacheDatabase.getInstance(app), ResponseParser.parseUserSession("{\"" + d(-130908552925926L)
                + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\"}}"));
        // MembersFragment.openInviteUser passes the area's id.
        Intent intent = new Intent(app, InviteUserActivity.class).putExtra(d(-324658822615782L), "5");
        ActivityController<InviteUserActivity> screen = Robolectric.buildActivity(InviteUserActivity.class, intent);
        // The form's views ask for the layout inflater under hidden names: it is there under their stand-ins.
        ShadowContextImpl context = Shadow.extract(screen.get().getBaseContext());
        for (String id : ("165994140766950 168480926831334 168553941275366 169065042383590 169408639767270 170039999959782 "
                + "170804504138470 171199641129702 172019979883238 172720059552486 172797368963814 173849635951334 178814618145510").split(" ")) {
            context.setSystemService(d(-Long.parseLong(id)), LayoutInflater.from(screen.get()));
        }
        activity = screen.setup().get();
        users = find(activity.findViewById(15165654));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        UserSession.clear();
        System.setProperty("server.url", serverUrl);
        resetClient();
    }

    private void addUser(NewUserInfo user) {
        users.getFields().get(0).getView().performClick();
        IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreateUserActivity.class.getName(), open.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("subform", user));
    }

    private void send() {
        activity.findViewById(R.id.send_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoUsersAddedThroughCreateUserReachTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        addUser(new NewUserInfo("Ana", "Ruiz", "ana@example.org", null, "1"));
        addUser(new NewUserInfo("Bea", "Sanz", "bea@example.org", null, "1"));
        send();
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("ana@example.org") && body.contains("bea@example.org"));
    }

    @Test
    public void aUserLeftEmptyOnCreateUserIsNotInvited() throws Exception {
        // Going back from an empty CreateUserActivity returns a null "subform".
        addUser(null);
        send();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }
}
